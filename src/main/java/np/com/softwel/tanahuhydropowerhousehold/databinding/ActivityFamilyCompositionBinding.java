/*
 * Gathers every child of the activity_family_composition layout into one object: two
 * AutoCompleteTextView inputs, a save Button, twenty-four EditText inputs, nine LinearLayout
 * containers and fourteen Spinners, all beneath a ScrollView root. Control always flows from
 * inflate to bind to the private constructor. bind walks the fifty ids one by one and either
 * collects all of them or throws, so a caller never receives a partly filled binding. No listener,
 * adapter or value is set anywhere here, so the views come back exactly as the layout defines
 * them. The public final fields stay tied to one inflated tree for the binding's whole life.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerhousehold.R;

/** Binds activity_family_composition: ScrollView root holding one family member's form. */
public final class ActivityFamilyCompositionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ScrollView because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Both AutoCompleteTextView fields take free text as well as suggestions. Nothing here gives
   * them an adapter, so any suggestion list has to be supplied by the code holding the binding.
   */
  @NonNull
  public final AutoCompleteTextView actCaste;

  @NonNull
  public final AutoCompleteTextView actEthnicityFam;

  /**
   * This is the only Button in the form, and the binding attaches no click listener to it.
   */
  @NonNull
  public final Button btnFamCompSave;

  /**
   * The twenty-four EditText fields that follow are sorted by their ids, which is the same order
   * bind checks them in. getText on any of them may be empty, since no validation or default lives
   * in this binding.
   */
  @NonNull
  public final EditText etAdditional;

  /**
   * etAge holds whatever text was typed; this binding does no parsing or range check of it.
   */
  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etBusinessSpecified;

  @NonNull
  public final EditText etDisability;

  @NonNull
  public final EditText etDiseasesLastYear;

  @NonNull
  public final EditText etEmployerName;

  @NonNull
  public final EditText etIncreasedIncome;

  /**
   * The three numbered interested-training inputs are separate required views. Removing any one
   * from the layout makes bind throw even when the other two are present.
   */
  @NonNull
  public final EditText etInterestedTraining1;

  @NonNull
  public final EditText etInterestedTraining2;

  @NonNull
  public final EditText etInterestedTraining3;

  @NonNull
  public final EditText etLanguagesSpoken;

  @NonNull
  public final EditText etMemberPosition;

  @NonNull
  public final EditText etMigration;

  /**
   * etMonthlyIncome and etIncreasedIncome are plain EditTexts here. Turning their text into
   * numbers, and handling empty text, is not done by the binding.
   */
  @NonNull
  public final EditText etMonthlyIncome;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOtherEducation;

  @NonNull
  public final EditText etOtherProfession;

  @NonNull
  public final EditText etQualification;

  @NonNull
  public final EditText etRelationWithHh;

  @NonNull
  public final EditText etSurname;

  @NonNull
  public final EditText etTrainingNeededName;

  @NonNull
  public final EditText etTrainingReceivedName;

  @NonNull
  public final EditText etTypeOfWork;

  @NonNull
  public final EditText etWorkingHoursArrangement;

  /**
   * The nine LinearLayout fields are containers, not inputs. Holding them lets the owner show or
   * hide whole groups with setVisibility. Each must still exist in the layout even when it starts
   * hidden, because bind requires it.
   */
  @NonNull
  public final LinearLayout llAdditional;

  @NonNull
  public final LinearLayout llBusiness;

  @NonNull
  public final LinearLayout llEmploymentDetails;

  @NonNull
  public final LinearLayout llFc;

  @NonNull
  public final LinearLayout llNumOfMonth;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llTrainingReceived;

  @NonNull
  public final LinearLayout llTrainingRequested;

  /**
   * The field and the lookup both use the id spelled ll_trianing_needed, so the layout must keep
   * that exact id.
   */
  @NonNull
  public final LinearLayout llTrianingNeeded;

  /**
   * The fourteen Spinner fields are bound as found, with no adapter, selection or listener set by
   * this class.
   */
  @NonNull
  public final Spinner spEducation;

  @NonNull
  public final Spinner spEducationStatus;

  /**
   * spMemberIn, spMemberInOutStatus and spMemberOut are three independent spinners; no link
   * between their selections is made here.
   */
  @NonNull
  public final Spinner spMemberIn;

  @NonNull
  public final Spinner spMemberInOutStatus;

  @NonNull
  public final Spinner spMemberOut;

  @NonNull
  public final Spinner spOccupationTime;

  @NonNull
  public final Spinner spOccupationType;

  @NonNull
  public final Spinner spProfession;

  @NonNull
  public final Spinner spReligion;

  @NonNull
  public final Spinner spSex;

  @NonNull
  public final Spinner spTrainingNeeded;

  @NonNull
  public final Spinner spTrainingReceived;

  @NonNull
  public final Spinner spTrainingRequested;

  /**
   * This is the last field and also the last id that bind checks.
   */
  @NonNull
  public final Spinner spVocationalTrainingReceived;

  private ActivityFamilyCompositionBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actCaste, @NonNull AutoCompleteTextView actEthnicityFam,
      @NonNull Button btnFamCompSave, @NonNull EditText etAdditional, @NonNull EditText etAge,
      @NonNull EditText etBusinessSpecified, @NonNull EditText etDisability,
      @NonNull EditText etDiseasesLastYear, @NonNull EditText etEmployerName,
      @NonNull EditText etIncreasedIncome, @NonNull EditText etInterestedTraining1,
      @NonNull EditText etInterestedTraining2, @NonNull EditText etInterestedTraining3,
      @NonNull EditText etLanguagesSpoken, @NonNull EditText etMemberPosition,
      @NonNull EditText etMigration, @NonNull EditText etMonthlyIncome, @NonNull EditText etName,
      @NonNull EditText etOtherEducation, @NonNull EditText etOtherProfession,
      @NonNull EditText etQualification, @NonNull EditText etRelationWithHh,
      @NonNull EditText etSurname, @NonNull EditText etTrainingNeededName,
      @NonNull EditText etTrainingReceivedName, @NonNull EditText etTypeOfWork,
      @NonNull EditText etWorkingHoursArrangement, @NonNull LinearLayout llAdditional,
      @NonNull LinearLayout llBusiness, @NonNull LinearLayout llEmploymentDetails,
      @NonNull LinearLayout llFc, @NonNull LinearLayout llNumOfMonth, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llTrainingReceived, @NonNull LinearLayout llTrainingRequested,
      @NonNull LinearLayout llTrianingNeeded, @NonNull Spinner spEducation,
      @NonNull Spinner spEducationStatus, @NonNull Spinner spMemberIn,
      @NonNull Spinner spMemberInOutStatus, @NonNull Spinner spMemberOut,
      @NonNull Spinner spOccupationTime, @NonNull Spinner spOccupationType,
      @NonNull Spinner spProfession, @NonNull Spinner spReligion, @NonNull Spinner spSex,
      @NonNull Spinner spTrainingNeeded, @NonNull Spinner spTrainingReceived,
      @NonNull Spinner spTrainingRequested, @NonNull Spinner spVocationalTrainingReceived) {
    // Each assignment copies one reference straight across. The view objects are shared with the
    // inflated tree rather than duplicated, so changes made through a field show on screen.
    this.rootView = rootView;
    this.actCaste = actCaste;
    this.actEthnicityFam = actEthnicityFam;
    this.btnFamCompSave = btnFamCompSave;
    this.etAdditional = etAdditional;
    this.etAge = etAge;
    this.etBusinessSpecified = etBusinessSpecified;
    this.etDisability = etDisability;
    this.etDiseasesLastYear = etDiseasesLastYear;
    this.etEmployerName = etEmployerName;
    this.etIncreasedIncome = etIncreasedIncome;
    this.etInterestedTraining1 = etInterestedTraining1;
    this.etInterestedTraining2 = etInterestedTraining2;
    this.etInterestedTraining3 = etInterestedTraining3;
    this.etLanguagesSpoken = etLanguagesSpoken;
    this.etMemberPosition = etMemberPosition;
    this.etMigration = etMigration;
    this.etMonthlyIncome = etMonthlyIncome;
    this.etName = etName;
    this.etOtherEducation = etOtherEducation;
    this.etOtherProfession = etOtherProfession;
    this.etQualification = etQualification;
    this.etRelationWithHh = etRelationWithHh;
    this.etSurname = etSurname;
    this.etTrainingNeededName = etTrainingNeededName;
    this.etTrainingReceivedName = etTrainingReceivedName;
    this.etTypeOfWork = etTypeOfWork;
    this.etWorkingHoursArrangement = etWorkingHoursArrangement;
    this.llAdditional = llAdditional;
    this.llBusiness = llBusiness;
    this.llEmploymentDetails = llEmploymentDetails;
    this.llFc = llFc;
    this.llNumOfMonth = llNumOfMonth;
    this.llOther = llOther;
    this.llTrainingReceived = llTrainingReceived;
    this.llTrainingRequested = llTrainingRequested;
    this.llTrianingNeeded = llTrianingNeeded;
    this.spEducation = spEducation;
    this.spEducationStatus = spEducationStatus;
    this.spMemberIn = spMemberIn;
    this.spMemberInOutStatus = spMemberInOutStatus;
    this.spMemberOut = spMemberOut;
    this.spOccupationTime = spOccupationTime;
    this.spOccupationType = spOccupationType;
    this.spProfession = spProfession;
    this.spReligion = spReligion;
    this.spSex = spSex;
    this.spTrainingNeeded = spTrainingNeeded;
    this.spTrainingReceived = spTrainingReceived;
    this.spTrainingRequested = spTrainingRequested;
    this.spVocationalTrainingReceived = spVocationalTrainingReceived;
  }

  /**
   * Returns the ScrollView passed to bind. Every field above is a view somewhere beneath it, so
   * this is the view to place on screen for the whole form.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends the root its layout parameters, while attachment stays false so
    // inflate returns the root itself rather than the parent. When attachToParent is true the root
    // is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_family_composition, parent, false);
    // With attachToParent false, the caller must add getRoot to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes straight to bind, so a layout lacking a required view fails inside
    // this same call.
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCompositionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, then breaks out on null. For a layout lacking et_age, the
    // first four lookups succeed and the fifth returns null. The break leaves id equal to
    // R.id.et_age, and no later lookup runs.
    missingId: {
      id = R.id.act_caste;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Its result is cast to the declared type, so a different view class under that id fails
      // with ClassCastException instead.
      AutoCompleteTextView actCaste = ViewBindings.findChildViewById(rootView, id);
      // act_caste is checked first, so this is the failure seen when the root holds none of the
      // expected views at all.
      if (actCaste == null) {
        break missingId;
      }

      id = R.id.act_ethnicity_fam;
      AutoCompleteTextView actEthnicityFam = ViewBindings.findChildViewById(rootView, id);
      if (actEthnicityFam == null) {
        break missingId;
      }

      // The save button is looked up third. If it is absent, only the two auto-complete fields
      // have been checked before bind throws.
      id = R.id.btn_fam_comp_save;
      Button btnFamCompSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFamCompSave == null) {
        break missingId;
      }

      id = R.id.et_additional;
      EditText etAdditional = ViewBindings.findChildViewById(rootView, id);
      if (etAdditional == null) {
        break missingId;
      }

      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_business_specified;
      EditText etBusinessSpecified = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessSpecified == null) {
        break missingId;
      }

      id = R.id.et_disability;
      EditText etDisability = ViewBindings.findChildViewById(rootView, id);
      if (etDisability == null) {
        break missingId;
      }

      id = R.id.et_diseases_last_year;
      EditText etDiseasesLastYear = ViewBindings.findChildViewById(rootView, id);
      if (etDiseasesLastYear == null) {
        break missingId;
      }

      id = R.id.et_employer_name;
      EditText etEmployerName = ViewBindings.findChildViewById(rootView, id);
      if (etEmployerName == null) {
        break missingId;
      }

      id = R.id.et_increased_income;
      EditText etIncreasedIncome = ViewBindings.findChildViewById(rootView, id);
      if (etIncreasedIncome == null) {
        break missingId;
      }

      id = R.id.et_interested_training_1;
      EditText etInterestedTraining1 = ViewBindings.findChildViewById(rootView, id);
      if (etInterestedTraining1 == null) {
        break missingId;
      }

      id = R.id.et_interested_training_2;
      EditText etInterestedTraining2 = ViewBindings.findChildViewById(rootView, id);
      if (etInterestedTraining2 == null) {
        break missingId;
      }

      id = R.id.et_interested_training_3;
      EditText etInterestedTraining3 = ViewBindings.findChildViewById(rootView, id);
      if (etInterestedTraining3 == null) {
        break missingId;
      }

      id = R.id.et_languages_spoken;
      EditText etLanguagesSpoken = ViewBindings.findChildViewById(rootView, id);
      if (etLanguagesSpoken == null) {
        break missingId;
      }

      id = R.id.et_member_position;
      EditText etMemberPosition = ViewBindings.findChildViewById(rootView, id);
      if (etMemberPosition == null) {
        break missingId;
      }

      id = R.id.et_migration;
      EditText etMigration = ViewBindings.findChildViewById(rootView, id);
      if (etMigration == null) {
        break missingId;
      }

      id = R.id.et_monthly_income;
      EditText etMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // etOtherEducation and etOtherProfession are required like every other input, even if the
      // layout keeps them hidden.
      id = R.id.et_other_education;
      EditText etOtherEducation = ViewBindings.findChildViewById(rootView, id);
      if (etOtherEducation == null) {
        break missingId;
      }

      id = R.id.et_other_profession;
      EditText etOtherProfession = ViewBindings.findChildViewById(rootView, id);
      if (etOtherProfession == null) {
        break missingId;
      }

      id = R.id.et_qualification;
      EditText etQualification = ViewBindings.findChildViewById(rootView, id);
      if (etQualification == null) {
        break missingId;
      }

      id = R.id.et_relation_with_hh;
      EditText etRelationWithHh = ViewBindings.findChildViewById(rootView, id);
      if (etRelationWithHh == null) {
        break missingId;
      }

      id = R.id.et_surname;
      EditText etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.et_training_needed_name;
      EditText etTrainingNeededName = ViewBindings.findChildViewById(rootView, id);
      if (etTrainingNeededName == null) {
        break missingId;
      }

      id = R.id.et_training_received_name;
      EditText etTrainingReceivedName = ViewBindings.findChildViewById(rootView, id);
      if (etTrainingReceivedName == null) {
        break missingId;
      }

      id = R.id.et_type_of_work;
      EditText etTypeOfWork = ViewBindings.findChildViewById(rootView, id);
      if (etTypeOfWork == null) {
        break missingId;
      }

      id = R.id.et_working_hours_arrangement;
      EditText etWorkingHoursArrangement = ViewBindings.findChildViewById(rootView, id);
      if (etWorkingHoursArrangement == null) {
        break missingId;
      }

      // Containers are found the same way as inputs. Visibility plays no part in the search, so a
      // section marked gone is still found.
      id = R.id.ll_additional;
      LinearLayout llAdditional = ViewBindings.findChildViewById(rootView, id);
      if (llAdditional == null) {
        break missingId;
      }

      id = R.id.ll_business;
      LinearLayout llBusiness = ViewBindings.findChildViewById(rootView, id);
      if (llBusiness == null) {
        break missingId;
      }

      id = R.id.ll_employment_details;
      LinearLayout llEmploymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llEmploymentDetails == null) {
        break missingId;
      }

      id = R.id.ll_fc;
      LinearLayout llFc = ViewBindings.findChildViewById(rootView, id);
      if (llFc == null) {
        break missingId;
      }

      id = R.id.ll_num_of_month;
      LinearLayout llNumOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (llNumOfMonth == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_training_received;
      LinearLayout llTrainingReceived = ViewBindings.findChildViewById(rootView, id);
      if (llTrainingReceived == null) {
        break missingId;
      }

      id = R.id.ll_training_requested;
      LinearLayout llTrainingRequested = ViewBindings.findChildViewById(rootView, id);
      if (llTrainingRequested == null) {
        break missingId;
      }

      id = R.id.ll_trianing_needed;
      LinearLayout llTrianingNeeded = ViewBindings.findChildViewById(rootView, id);
      if (llTrianingNeeded == null) {
        break missingId;
      }

      // Spinner lookups run last, so a missing spinner is reported only when every earlier view
      // was present.
      id = R.id.sp_education;
      Spinner spEducation = ViewBindings.findChildViewById(rootView, id);
      if (spEducation == null) {
        break missingId;
      }

      id = R.id.sp_education_status;
      Spinner spEducationStatus = ViewBindings.findChildViewById(rootView, id);
      if (spEducationStatus == null) {
        break missingId;
      }

      id = R.id.sp_member_in;
      Spinner spMemberIn = ViewBindings.findChildViewById(rootView, id);
      if (spMemberIn == null) {
        break missingId;
      }

      id = R.id.sp_member_in_out_status;
      Spinner spMemberInOutStatus = ViewBindings.findChildViewById(rootView, id);
      if (spMemberInOutStatus == null) {
        break missingId;
      }

      id = R.id.sp_member_out;
      Spinner spMemberOut = ViewBindings.findChildViewById(rootView, id);
      if (spMemberOut == null) {
        break missingId;
      }

      id = R.id.sp_occupation_time;
      Spinner spOccupationTime = ViewBindings.findChildViewById(rootView, id);
      if (spOccupationTime == null) {
        break missingId;
      }

      id = R.id.sp_occupation_type;
      Spinner spOccupationType = ViewBindings.findChildViewById(rootView, id);
      if (spOccupationType == null) {
        break missingId;
      }

      id = R.id.sp_profession;
      Spinner spProfession = ViewBindings.findChildViewById(rootView, id);
      if (spProfession == null) {
        break missingId;
      }

      id = R.id.sp_religion;
      Spinner spReligion = ViewBindings.findChildViewById(rootView, id);
      if (spReligion == null) {
        break missingId;
      }

      id = R.id.sp_sex;
      Spinner spSex = ViewBindings.findChildViewById(rootView, id);
      if (spSex == null) {
        break missingId;
      }

      id = R.id.sp_training_needed;
      Spinner spTrainingNeeded = ViewBindings.findChildViewById(rootView, id);
      if (spTrainingNeeded == null) {
        break missingId;
      }

      id = R.id.sp_training_received;
      Spinner spTrainingReceived = ViewBindings.findChildViewById(rootView, id);
      if (spTrainingReceived == null) {
        break missingId;
      }

      id = R.id.sp_training_requested;
      Spinner spTrainingRequested = ViewBindings.findChildViewById(rootView, id);
      if (spTrainingRequested == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, control falls through to the return and the
      // error path below is skipped.
      id = R.id.sp_vocational_training_received;
      Spinner spVocationalTrainingReceived = ViewBindings.findChildViewById(rootView, id);
      if (spVocationalTrainingReceived == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Since many share a type,
      // swapping two EditTexts or two Spinners here would still compile yet bind fields to the
      // wrong views.
      return new ActivityFamilyCompositionBinding((ScrollView) rootView, actCaste, actEthnicityFam,
          btnFamCompSave, etAdditional, etAge, etBusinessSpecified, etDisability,
          etDiseasesLastYear, etEmployerName, etIncreasedIncome, etInterestedTraining1,
          etInterestedTraining2, etInterestedTraining3, etLanguagesSpoken, etMemberPosition,
          etMigration, etMonthlyIncome, etName, etOtherEducation, etOtherProfession,
          etQualification, etRelationWithHh, etSurname, etTrainingNeededName,
          etTrainingReceivedName, etTypeOfWork, etWorkingHoursArrangement, llAdditional, llBusiness,
          llEmploymentDetails, llFc, llNumOfMonth, llOther, llTrainingReceived, llTrainingRequested,
          llTrianingNeeded, spEducation, spEducationStatus, spMemberIn, spMemberInOutStatus,
          spMemberOut, spOccupationTime, spOccupationType, spProfession, spReligion, spSex,
          spTrainingNeeded, spTrainingReceived, spTrainingRequested, spVocationalTrainingReceived);
    }
    // Reached only through a break. getResourceName turns the stored id into a package:id/name
    // string, so a missing sp_sex gives a message ending in id/sp_sex. The NullPointerException
    // then stops the binding from being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
