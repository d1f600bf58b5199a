/*
 * Collects the 58 controls of the activity_meta_data layout into typed public final fields, so one
 * object gives the screen's code every control. The controls are autocomplete fields, text inputs,
 * spinners, TextViews, a checkbox, a floating action button, a progress bar, a nested LinearLayout
 * and two TextInputLayouts. Instances come only from bind, reached directly or through either
 * inflate overload. bind resolves each ID in a fixed order and either hands all 58 views plus the
 * ScrollView root to the private constructor or throws, naming the first absent ID. Nothing is
 * assigned after construction, so a returned binding has every field set for its whole life.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import np.com.softwel.tanahuhydropowerhousehold.R;

/**
 * Binding for activity_meta_data: a ScrollView root with the household metadata form.
 */
public final class ActivityMetaDataBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the inflated root to ScrollView before storing
   * it, so a layout with another root type fails there with ClassCastException, and this field
   * never holds anything else.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The three AutoCompleteTextView fields keep that type rather than EditText, so callers can set
   * adapters on them directly. bind casts each lookup to this type, so the layout must declare
   * these IDs on AutoCompleteTextView views or their subclasses.
   */
  @NonNull
  public final AutoCompleteTextView actCaste;

  @NonNull
  public final AutoCompleteTextView actEthnicityFam;

  @NonNull
  public final AutoCompleteTextView actHhCode;

  @NonNull
  public final Button btnMetaDataSave;

  /**
   * cbNewHhStatus is held as a CheckBox. Its checked state lives in the view and is read or set by
   * callers, not stored in this binding.
   */
  @NonNull
  public final CheckBox cbNewHhStatus;

  /**
   * The 28 EditText fields from here on share one type, so the compiler cannot catch two of them
   * swapped between bind and the constructor. Only the argument order in bind keeps each name tied
   * to the control with the matching ID.
   */
  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etAdditionalNotes;

  @NonNull
  public final EditText etAgriculturalLand;

  @NonNull
  public final EditText etCasteRemarks;

  @NonNull
  public final EditText etCheckedBy;

  @NonNull
  public final EditText etCheckedDate;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etDisabilityRemarks;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etEthnicityRemarks;

  @NonNull
  public final EditText etFhhRemarks;

  @NonNull
  public final EditText etGrievanceNo;

  @NonNull
  public final EditText etGrievanceStatus;

  @NonNull
  public final EditText etHhHeadName;

  @NonNull
  public final EditText etHhId;

  @NonNull
  public final EditText etIntervieweeName;

  @NonNull
  public final EditText etInterviewerName;

  @NonNull
  public final EditText etInterviewerNumber;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etNomineeName;

  @NonNull
  public final EditText etOtherCaste;

  @NonNull
  public final EditText etOtherEthnicity;

  @NonNull
  public final EditText etPlace;

  @NonNull
  public final EditText etPovertyRemarks;

  @NonNull
  public final EditText etReligionRemarks;

  @NonNull
  public final EditText etSupervisorName;

  @NonNull
  public final EditText etTypeOfLoss;

  /**
   * fabLocation and gpsProgressBar are independent fields. Nothing in this class connects them, so
   * any coordination between the button and the progress bar is left to the code that uses this
   * binding.
   */
  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  /**
   * llMetaData is a LinearLayout found by ID below the root and is separate from the root
   * ScrollView itself. It is required like every other view here, so the layout must give a
   * LinearLayout this ID.
   */
  @NonNull
  public final LinearLayout llMetaData;

  /**
   * Each of the 13 Spinner fields references its own control. Selected positions live in the
   * Spinners, and this binding keeps no copy of them.
   */
  @NonNull
  public final Spinner spCasteVerifiedStatus;

  @NonNull
  public final Spinner spDisability;

  @NonNull
  public final Spinner spDisabilityVerifiedStatus;

  @NonNull
  public final Spinner spEthnicityVerifiedStatus;

  @NonNull
  public final Spinner spFhh;

  @NonNull
  public final Spinner spFhhVerifiedStatus;

  @NonNull
  public final Spinner spHhCategory;

  @NonNull
  public final Spinner spPovertyLine;

  @NonNull
  public final Spinner spPovertyVerifiedStatus;

  @NonNull
  public final Spinner spReligion;

  @NonNull
  public final Spinner spReligionVerifiedStatus;

  @NonNull
  public final Spinner spResidentialLand;

  @NonNull
  public final Spinner spStructuresForBusiness;

  /**
   * The seven tbl fields are typed only as TextView, so any TextView subclass carrying these IDs
   * passes the lookup cast in bind.
   */
  @NonNull
  public final TextView tblCaste;

  @NonNull
  public final TextView tblDisability;

  @NonNull
  public final TextView tblEthnicity;

  @NonNull
  public final TextView tblFhh;

  @NonNull
  public final TextView tblHeadName;

  @NonNull
  public final TextView tblPovertyLine;

  @NonNull
  public final TextView tblReligion;

  /**
   * The two TextInputLayout fields are bound alongside etOtherCaste and etOtherEthnicity, so
   * callers can act on the container and on the text field through separate references. Both must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextInputLayout tilOtherCaste;

  @NonNull
  public final TextInputLayout tilOtherEthnicity;

  /**
   * Only bind calls this, after every lookup has returned a view. It takes the root plus 58 views
   * in the same order as the fields. Long runs of parameters share a type, so a reordered argument
   * list would still compile and could silently bind, say, etLatitude to the longitude control.
   */
  private ActivityMetaDataBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actCaste, @NonNull AutoCompleteTextView actEthnicityFam,
      @NonNull AutoCompleteTextView actHhCode, @NonNull Button btnMetaDataSave,
      @NonNull CheckBox cbNewHhStatus, @NonNull EditText etAccuracy,
      @NonNull EditText etAdditionalNotes, @NonNull EditText etAgriculturalLand,
      @NonNull EditText etCasteRemarks, @NonNull EditText etCheckedBy,
      @NonNull EditText etCheckedDate, @NonNull EditText etDate,
      @NonNull EditText etDisabilityRemarks, @NonNull EditText etElevation,
      @NonNull EditText etEthnicityRemarks, @NonNull EditText etFhhRemarks,
      @NonNull EditText etGrievanceNo, @NonNull EditText etGrievanceStatus,
      @NonNull EditText etHhHeadName, @NonNull EditText etHhId, @NonNull EditText etIntervieweeName,
      @NonNull EditText etInterviewerName, @NonNull EditText etInterviewerNumber,
      @NonNull EditText etLatitude, @NonNull EditText etLongitude, @NonNull EditText etNomineeName,
      @NonNull EditText etOtherCaste, @NonNull EditText etOtherEthnicity, @NonNull EditText etPlace,
      @NonNull EditText etPovertyRemarks, @NonNull EditText etReligionRemarks,
      @NonNull EditText etSupervisorName, @NonNull EditText etTypeOfLoss,
      @NonNull FloatingActionButton fabLocation, @NonNull ProgressBar gpsProgressBar,
      @NonNull LinearLayout llMetaData, @NonNull Spinner spCasteVerifiedStatus,
      @NonNull Spinner spDisability, @NonNull Spinner spDisabilityVerifiedStatus,
      @NonNull Spinner spEthnicityVerifiedStatus, @NonNull Spinner spFhh,
      @NonNull Spinner spFhhVerifiedStatus, @NonNull Spinner spHhCategory,
      @NonNull Spinner spPovertyLine, @NonNull Spinner spPovertyVerifiedStatus,
      @NonNull Spinner spReligion, @NonNull Spinner spReligionVerifiedStatus,
      @NonNull Spinner spResidentialLand, @NonNull Spinner spStructuresForBusiness,
      @NonNull TextView tblCaste, @NonNull TextView tblDisability, @NonNull TextView tblEthnicity,
      @NonNull TextView tblFhh, @NonNull TextView tblHeadName, @NonNull TextView tblPovertyLine,
      @NonNull TextView tblReligion, @NonNull TextInputLayout tilOtherCaste,
      @NonNull TextInputLayout tilOtherEthnicity) {
    // The assignments are one-to-one with no checks, because bind has already ensured each
    // argument is a non-null view of the declared type.
    this.rootView = rootView;
    this.actCaste = actCaste;
    this.actEthnicityFam = actEthnicityFam;
    this.actHhCode = actHhCode;
    this.btnMetaDataSave = btnMetaDataSave;
    this.cbNewHhStatus = cbNewHhStatus;
    this.etAccuracy = etAccuracy;
    this.etAdditionalNotes = etAdditionalNotes;
    this.etAgriculturalLand = etAgriculturalLand;
    this.etCasteRemarks = etCasteRemarks;
    this.etCheckedBy = etCheckedBy;
    this.etCheckedDate = etCheckedDate;
    this.etDate = etDate;
    this.etDisabilityRemarks = etDisabilityRemarks;
    this.etElevation = etElevation;
    this.etEthnicityRemarks = etEthnicityRemarks;
    this.etFhhRemarks = etFhhRemarks;
    this.etGrievanceNo = etGrievanceNo;
    this.etGrievanceStatus = etGrievanceStatus;
    this.etHhHeadName = etHhHeadName;
    this.etHhId = etHhId;
    this.etIntervieweeName = etIntervieweeName;
    this.etInterviewerName = etInterviewerName;
    this.etInterviewerNumber = etInterviewerNumber;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etNomineeName = etNomineeName;
    this.etOtherCaste = etOtherCaste;
    this.etOtherEthnicity = etOtherEthnicity;
    this.etPlace = etPlace;
    this.etPovertyRemarks = etPovertyRemarks;
    this.etReligionRemarks = etReligionRemarks;
    this.etSupervisorName = etSupervisorName;
    this.etTypeOfLoss = etTypeOfLoss;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.llMetaData = llMetaData;
    this.spCasteVerifiedStatus = spCasteVerifiedStatus;
    this.spDisability = spDisability;
    this.spDisabilityVerifiedStatus = spDisabilityVerifiedStatus;
    this.spEthnicityVerifiedStatus = spEthnicityVerifiedStatus;
    this.spFhh = spFhh;
    this.spFhhVerifiedStatus = spFhhVerifiedStatus;
    this.spHhCategory = spHhCategory;
    this.spPovertyLine = spPovertyLine;
    this.spPovertyVerifiedStatus = spPovertyVerifiedStatus;
    this.spReligion = spReligion;
    this.spReligionVerifiedStatus = spReligionVerifiedStatus;
    this.spResidentialLand = spResidentialLand;
    this.spStructuresForBusiness = spStructuresForBusiness;
    this.tblCaste = tblCaste;
    this.tblDisability = tblDisability;
    this.tblEthnicity = tblEthnicity;
    this.tblFhh = tblFhh;
    this.tblHeadName = tblHeadName;
    this.tblPovertyLine = tblPovertyLine;
    this.tblReligion = tblReligion;
    this.tilOtherCaste = tilOtherCaste;
    this.tilOtherEthnicity = tilOtherEthnicity;
  }

  /**
   * Narrows the interface's View return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach. The root gets no layout parameters
    // from a container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root instead of the
    // parent. The parent, when given, only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_meta_data, parent, false);
    // Attaching is done by hand after inflation. Calling with attachToParent true and a null
    // parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetaDataBinding bind(@NonNull View rootView) {
    // Reassigned to each ID just before its lookup. When a lookup breaks out, this still holds the
    // ID that was not found, so the throw below can name it.
    int id;
    // Every null result breaks out of this labeled block straight to the throw and skips all later
    // lookups. Lookups run in alphabetical ID order, act_ first and til_ last. If et_place and
    // sp_fhh were both absent, only et_place would be reported; once it was restored, binding
    // again would then report sp_fhh.
    missingId: {
      id = R.id.act_caste;
      // The generic lookup is cast to the declared type at this assignment. An ID present on a
      // view of the wrong class therefore throws ClassCastException here rather than taking the
      // missing-ID path.
      AutoCompleteTextView actCaste = ViewBindings.findChildViewById(rootView, id);
      if (actCaste == null) {
        break missingId;
      }

      id = R.id.act_ethnicity_fam;
      AutoCompleteTextView actEthnicityFam = ViewBindings.findChildViewById(rootView, id);
      if (actEthnicityFam == null) {
        break missingId;
      }

      id = R.id.act_hh_code;
      AutoCompleteTextView actHhCode = ViewBindings.findChildViewById(rootView, id);
      if (actHhCode == null) {
        break missingId;
      }

      id = R.id.btn_meta_data_save;
      Button btnMetaDataSave = ViewBindings.findChildViewById(rootView, id);
      if (btnMetaDataSave == null) {
        break missingId;
      }

      id = R.id.cb_new_hh_status;
      CheckBox cbNewHhStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbNewHhStatus == null) {
        break missingId;
      }

      id = R.id.et_accuracy;
      EditText etAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracy == null) {
        break missingId;
      }

      id = R.id.et_additional_notes;
      EditText etAdditionalNotes = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalNotes == null) {
        break missingId;
      }

      id = R.id.et_agricultural_land;
      EditText etAgriculturalLand = ViewBindings.findChildViewById(rootView, id);
      if (etAgriculturalLand == null) {
        break missingId;
      }

      id = R.id.et_caste_remarks;
      EditText etCasteRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etCasteRemarks == null) {
        break missingId;
      }

      id = R.id.et_checked_by;
      EditText etCheckedBy = ViewBindings.findChildViewById(rootView, id);
      if (etCheckedBy == null) {
        break missingId;
      }

      id = R.id.et_checked_date;
      EditText etCheckedDate = ViewBindings.findChildViewById(rootView, id);
      if (etCheckedDate == null) {
        break missingId;
      }

      id = R.id.et_date;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_disability_remarks;
      EditText etDisabilityRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etDisabilityRemarks == null) {
        break missingId;
      }

      id = R.id.et_elevation;
      EditText etElevation = ViewBindings.findChildViewById(rootView, id);
      if (etElevation == null) {
        break missingId;
      }

      id = R.id.et_ethnicity_remarks;
      EditText etEthnicityRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etEthnicityRemarks == null) {
        break missingId;
      }

      id = R.id.et_fhh_remarks;
      EditText etFhhRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etFhhRemarks == null) {
        break missingId;
      }

      id = R.id.et_grievance_no;
      EditText etGrievanceNo = ViewBindings.findChildViewById(rootView, id);
      if (etGrievanceNo == null) {
        break missingId;
      }

      id = R.id.et_grievance_status;
      EditText etGrievanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (etGrievanceStatus == null) {
        break missingId;
      }

      // etHhHeadName and etHhId are ordinary required EditTexts. The binding stores no value for
      // them, so reading the head name or ID always goes through the views themselves.
      id = R.id.et_hh_head_name;
      EditText etHhHeadName = ViewBindings.findChildViewById(rootView, id);
      if (etHhHeadName == null) {
        break missingId;
      }

      id = R.id.et_hh_id;
      EditText etHhId = ViewBindings.findChildViewById(rootView, id);
      if (etHhId == null) {
        break missingId;
      }

      id = R.id.et_interviewee_name;
      EditText etIntervieweeName = ViewBindings.findChildViewById(rootView, id);
      if (etIntervieweeName == null) {
        break missingId;
      }

      id = R.id.et_interviewer_name;
      EditText etInterviewerName = ViewBindings.findChildViewById(rootView, id);
      if (etInterviewerName == null) {
        break missingId;
      }

      id = R.id.et_interviewer_number;
      EditText etInterviewerNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInterviewerNumber == null) {
        break missingId;
      }

      // Latitude, longitude, elevation and accuracy are bound as EditText, so their values reach
      // callers as text. No numeric parsing happens in this class.
      id = R.id.et_latitude;
      EditText etLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.et_longitude;
      EditText etLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.et_nominee_name;
      EditText etNomineeName = ViewBindings.findChildViewById(rootView, id);
      if (etNomineeName == null) {
        break missingId;
      }

      // etOtherCaste and etOtherEthnicity are looked up whatever the visibility of the views
      // around them, and both must still carry their IDs for bind to succeed.
      id = R.id.et_other_caste;
      EditText etOtherCaste = ViewBindings.findChildViewById(rootView, id);
      if (etOtherCaste == null) {
        break missingId;
      }

      id = R.id.et_other_ethnicity;
      EditText etOtherEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (etOtherEthnicity == null) {
        break missingId;
      }

      id = R.id.et_place;
      EditText etPlace = ViewBindings.findChildViewById(rootView, id);
      if (etPlace == null) {
        break missingId;
      }

      id = R.id.et_poverty_remarks;
      EditText etPovertyRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etPovertyRemarks == null) {
        break missingId;
      }

      id = R.id.et_religion_remarks;
      EditText etReligionRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etReligionRemarks == null) {
        break missingId;
      }

      id = R.id.et_supervisor_name;
      EditText etSupervisorName = ViewBindings.findChildViewById(rootView, id);
      if (etSupervisorName == null) {
        break missingId;
      }

      id = R.id.et_type_of_loss;
      EditText etTypeOfLoss = ViewBindings.findChildViewById(rootView, id);
      if (etTypeOfLoss == null) {
        break missingId;
      }

      id = R.id.fab_location;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.gps_progress_bar;
      // A ProgressBar hidden with GONE or INVISIBLE is still found by ID, so visibility in the
      // layout never triggers the missing-ID path; only removing or renaming the ID does.
      ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_meta_data;
      // The nested LinearLayout is found by ID like the other views. A layout that keeps the
      // container but drops its ID fails here.
      LinearLayout llMetaData = ViewBindings.findChildViewById(rootView, id);
      if (llMetaData == null) {
        break missingId;
      }

      id = R.id.sp_caste_verified_status;
      Spinner spCasteVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (spCasteVerifiedStatus == null) {
        break missingId;
      }

      id = R.id.sp_disability;
      Spinner spDisability = ViewBindings.findChildViewById(rootView, id);
      if (spDisability == null) {
        break missingId;
      }

      id = R.id.sp_disability_verified_status;
      Spinner spDisabilityVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (spDisabilityVerifiedStatus == null) {
        break missingId;
      }

      id = R.id.sp_ethnicity_verified_status;
      Spinner spEthnicityVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (spEthnicityVerifiedStatus == null) {
        break missingId;
      }

      // sp_fhh and sp_fhh_verified_status are separate IDs resolved to separate Spinners.
      // Alphabetical order puts sp_fhh first, so if both are missing, sp_fhh is the one named.
      id = R.id.sp_fhh;
      Spinner spFhh = ViewBindings.findChildViewById(rootView, id);
      if (spFhh == null) {
        break missingId;
      }

      id = R.id.sp_fhh_verified_status;
      Spinner spFhhVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (spFhhVerifiedStatus == null) {
        break missingId;
      }

      id = R.id.sp_hh_category;
      Spinner spHhCategory = ViewBindings.findChildViewById(rootView, id);
      if (spHhCategory == null) {
        break missingId;
      }

      id = R.id.sp_poverty_line;
      Spinner spPovertyLine = ViewBindings.findChildViewById(rootView, id);
      if (spPovertyLine == null) {
        break missingId;
      }

      id = R.id.sp_poverty_verified_status;
      Spinner spPovertyVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (spPovertyVerifiedStatus == null) {
        break missingId;
      }

      id = R.id.sp_religion;
      Spinner spReligion = ViewBindings.findChildViewById(rootView, id);
      if (spReligion == null) {
        break missingId;
      }

      id = R.id.sp_religion_verified_status;
      Spinner spReligionVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (spReligionVerifiedStatus == null) {
        break missingId;
      }

      id = R.id.sp_residential_land;
      Spinner spResidentialLand = ViewBindings.findChildViewById(rootView, id);
      if (spResidentialLand == null) {
        break missingId;
      }

      id = R.id.sp_structures_for_business;
      Spinner spStructuresForBusiness = ViewBindings.findChildViewById(rootView, id);
      if (spStructuresForBusiness == null) {
        break missingId;
      }

      // The tbl lookups come after all spinners, so a missing tbl_ ID is reported only once every
      // act_, btn_, cb_, et_, fab_, gps_, ll_ and sp_ ID has been found.
      id = R.id.tbl_caste;
      TextView tblCaste = ViewBindings.findChildViewById(rootView, id);
      if (tblCaste == null) {
        break missingId;
      }

      id = R.id.tbl_disability;
      TextView tblDisability = ViewBindings.findChildViewById(rootView, id);
      if (tblDisability == null) {
        break missingId;
      }

      id = R.id.tbl_ethnicity;
      TextView tblEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (tblEthnicity == null) {
        break missingId;
      }

      id = R.id.tbl_fhh;
      TextView tblFhh = ViewBindings.findChildViewById(rootView, id);
      if (tblFhh == null) {
        break missingId;
      }

      id = R.id.tbl_head_name;
      TextView tblHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tblHeadName == null) {
        break missingId;
      }

      id = R.id.tbl_poverty_line;
      TextView tblPovertyLine = ViewBindings.findChildViewById(rootView, id);
      if (tblPovertyLine == null) {
        break missingId;
      }

      id = R.id.tbl_religion;
      TextView tblReligion = ViewBindings.findChildViewById(rootView, id);
      if (tblReligion == null) {
        break missingId;
      }

      id = R.id.til_other_caste;
      // TextInputLayout comes from the Material Components library. The layout must declare
      // til_other_caste on that class or a subclass, or this cast throws ClassCastException.
      TextInputLayout tilOtherCaste = ViewBindings.findChildViewById(rootView, id);
      if (tilOtherCaste == null) {
        break missingId;
      }

      id = R.id.til_other_ethnicity;
      TextInputLayout tilOtherEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (tilOtherEthnicity == null) {
        break missingId;
      }

      // Reached only when all 58 lookups succeeded. The argument list must mirror the
      // constructor's parameter order exactly.
      return new ActivityMetaDataBinding((ScrollView) rootView, actCaste, actEthnicityFam,
          actHhCode, btnMetaDataSave, cbNewHhStatus, etAccuracy, etAdditionalNotes,
          etAgriculturalLand, etCasteRemarks, etCheckedBy, etCheckedDate, etDate,
          etDisabilityRemarks, etElevation, etEthnicityRemarks, etFhhRemarks, etGrievanceNo,
          etGrievanceStatus, etHhHeadName, etHhId, etIntervieweeName, etInterviewerName,
          etInterviewerNumber, etLatitude, etLongitude, etNomineeName, etOtherCaste,
          etOtherEthnicity, etPlace, etPovertyRemarks, etReligionRemarks, etSupervisorName,
          etTypeOfLoss, fabLocation, gpsProgressBar, llMetaData, spCasteVerifiedStatus,
          spDisability, spDisabilityVerifiedStatus, spEthnicityVerifiedStatus, spFhh,
          spFhhVerifiedStatus, spHhCategory, spPovertyLine, spPovertyVerifiedStatus, spReligion,
          spReligionVerifiedStatus, spResidentialLand, spStructuresForBusiness, tblCaste,
          tblDisability, tblEthnicity, tblFhh, tblHeadName, tblPovertyLine, tblReligion,
          tilOtherCaste, tilOtherEthnicity);
    }
    // Converts the remembered ID to its resource name. For a missing til_other_ethnicity, the last
    // lookup, the message ends in "<package>:id/til_other_ethnicity" after all 57 earlier views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch surfaces as a NullPointerException, so a handler around bind that catches
    // NullPointerException also catches a layout missing one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
