/*
 * Gives typed access to every view of the residency layout so callers can use each widget without
 * looking it up by id themselves. The inflate methods build the tree from
 * R.layout.activity_residency and pass its root to bind. bind finds each required child by id in a
 * fixed order and stops at the first one that is absent; when all are found, it hands them to the
 * private constructor. The root must be a ScrollView because bind casts it at the end. Every field
 * is final and points into that one view tree, so inflating the layout again needs a new binding.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner;
import np.com.softwel.tanahuhydropowerhousehold.R;

/**
 * The constructor is private, so instances come only from bind, either called directly or through
 * inflate; implementing ViewBinding lets code that only knows that interface still reach the root.
 */
public final class ActivityResidencyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is assigned once in the constructor, and bind checks every one for null
   * before calling it, so a binding that exists never holds a null view.
   */
  @NonNull
  public final AutoCompleteTextView actDistrict;

  @NonNull
  public final AutoCompleteTextView actDistrictMovingTo;

  @NonNull
  public final AutoCompleteTextView actMovedDistrict;

  @NonNull
  public final Button btnResidencySave;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etDistrictMovingTo;

  @NonNull
  public final EditText etLocationMoved;

  @NonNull
  public final EditText etLocationMovingTo;

  @NonNull
  public final EditText etMovedDistrict;

  @NonNull
  public final EditText etMovedMunicipality;

  @NonNull
  public final EditText etMovedWard;

  @NonNull
  public final EditText etMunicipality;

  @NonNull
  public final EditText etMunicipalityMovingTo;

  @NonNull
  public final EditText etOtherReasonMoved;

  @NonNull
  public final EditText etOtherReasonToMoveOrNot;

  @NonNull
  public final EditText etOtherResidentialStatus;

  @NonNull
  public final EditText etTole;

  @NonNull
  public final EditText etWard;

  @NonNull
  public final EditText etWardMovingTo;

  @NonNull
  public final LinearLayout llMoved;

  @NonNull
  public final LinearLayout llNotMoved;

  @NonNull
  public final LinearLayout llPresentResidency;

  @NonNull
  public final LinearLayout llWhereGoing;

  @NonNull
  public final LinearLayout llWhyMovingTo;

  /**
   * bind assigns the found view to a MultiSpinner variable, so if the layout declares this id with
   * some other view type, the failure is a ClassCastException in bind rather than the missing-view
   * exception.
   */
  @NonNull
  public final MultiSpinner mspNewHomeSatisfactionWhy;

  @NonNull
  public final MultiSpinner mspReasonMoved;

  @NonNull
  public final MultiSpinner mspReasonToMoveOrNot;

  @NonNull
  public final MultiSpinner mspWhyLocationMovingTo;

  @NonNull
  public final RelativeLayout rvMspReason;

  @NonNull
  public final RelativeLayout rvSpReason;

  @NonNull
  public final Spinner spHouseArrangement;

  @NonNull
  public final Spinner spMovedMunicipality;

  @NonNull
  public final Spinner spMovedStatus;

  @NonNull
  public final Spinner spMunicipality;

  @NonNull
  public final Spinner spMunicipalityMovingTo;

  @NonNull
  public final Spinner spReasonToMoveOrNot;

  @NonNull
  public final Spinner spResidentialStatus;

  /**
   * Fifteen of these parameters are EditText and seven are Spinner, so swapping two of the same
   * type would still compile and silently cross-wire fields; the argument order in bind has to
   * match this list exactly.
   */
  private ActivityResidencyBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actDistrict,
      @NonNull AutoCompleteTextView actDistrictMovingTo,
      @NonNull AutoCompleteTextView actMovedDistrict, @NonNull Button btnResidencySave,
      @NonNull EditText etDistrict, @NonNull EditText etDistrictMovingTo,
      @NonNull EditText etLocationMoved, @NonNull EditText etLocationMovingTo,
      @NonNull EditText etMovedDistrict, @NonNull EditText etMovedMunicipality,
      @NonNull EditText etMovedWard, @NonNull EditText etMunicipality,
      @NonNull EditText etMunicipalityMovingTo, @NonNull EditText etOtherReasonMoved,
      @NonNull EditText etOtherReasonToMoveOrNot, @NonNull EditText etOtherResidentialStatus,
      @NonNull EditText etTole, @NonNull EditText etWard, @NonNull EditText etWardMovingTo,
      @NonNull LinearLayout llMoved, @NonNull LinearLayout llNotMoved,
      @NonNull LinearLayout llPresentResidency, @NonNull LinearLayout llWhereGoing,
      @NonNull LinearLayout llWhyMovingTo, @NonNull MultiSpinner mspNewHomeSatisfactionWhy,
      @NonNull MultiSpinner mspReasonMoved, @NonNull MultiSpinner mspReasonToMoveOrNot,
      @NonNull MultiSpinner mspWhyLocationMovingTo, @NonNull RelativeLayout rvMspReason,
      @NonNull RelativeLayout rvSpReason, @NonNull Spinner spHouseArrangement,
      @NonNull Spinner spMovedMunicipality, @NonNull Spinner spMovedStatus,
      @NonNull Spinner spMunicipality, @NonNull Spinner spMunicipalityMovingTo,
      @NonNull Spinner spReasonToMoveOrNot, @NonNull Spinner spResidentialStatus) {
    // Only stores references and does no checking, so the non-null guarantee depends on bind
    // having tested each argument.
    this.rootView = rootView;
    this.actDistrict = actDistrict;
    this.actDistrictMovingTo = actDistrictMovingTo;
    this.actMovedDistrict = actMovedDistrict;
    this.btnResidencySave = btnResidencySave;
    this.etDistrict = etDistrict;
    this.etDistrictMovingTo = etDistrictMovingTo;
    this.etLocationMoved = etLocationMoved;
    this.etLocationMovingTo = etLocationMovingTo;
    this.etMovedDistrict = etMovedDistrict;
    this.etMovedMunicipality = etMovedMunicipality;
    this.etMovedWard = etMovedWard;
    this.etMunicipality = etMunicipality;
    this.etMunicipalityMovingTo = etMunicipalityMovingTo;
    this.etOtherReasonMoved = etOtherReasonMoved;
    this.etOtherReasonToMoveOrNot = etOtherReasonToMoveOrNot;
    this.etOtherResidentialStatus = etOtherResidentialStatus;
    this.etTole = etTole;
    this.etWard = etWard;
    this.etWardMovingTo = etWardMovingTo;
    this.llMoved = llMoved;
    this.llNotMoved = llNotMoved;
    this.llPresentResidency = llPresentResidency;
    this.llWhereGoing = llWhereGoing;
    this.llWhyMovingTo = llWhyMovingTo;
    this.mspNewHomeSatisfactionWhy = mspNewHomeSatisfactionWhy;
    this.mspReasonMoved = mspReasonMoved;
    this.mspReasonToMoveOrNot = mspReasonToMoveOrNot;
    this.mspWhyLocationMovingTo = mspWhyLocationMovingTo;
    this.rvMspReason = rvMspReason;
    this.rvSpReason = rvSpReason;
    this.spHouseArrangement = spHouseArrangement;
    this.spMovedMunicipality = spMovedMunicipality;
    this.spMovedStatus = spMovedStatus;
    this.spMunicipality = spMunicipality;
    this.spMunicipalityMovingTo = spMunicipalityMovingTo;
    this.spReasonToMoveOrNot = spReasonToMoveOrNot;
    this.spResidentialStatus = spResidentialStatus;
  }

  /**
   * Returns the same ScrollView instance on every call, the root the binding was built from.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityResidencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static ActivityResidencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false makes the call return the layout's own root
    // rather than parent, while passing parent still lets the root take layout params built by
    // that parent.
    View root = inflater.inflate(R.layout.activity_residency, parent, false);
    // Attaching by hand after inflation keeps root pointing at the ScrollView that bind has to
    // cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run whether or not the root was attached, so a layout lacking any required id
    // fails here and no binding is returned.
    return bind(root);
  }

  /**
   * Can also be called on a tree that was inflated elsewhere. It throws NullPointerException when
   * a required id is absent and ClassCastException when the root or a found view has a type other
   * than the one expected.
   */
  @NonNull
  public static ActivityResidencyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the error code below while id still holds the id that failed.
    missingId: {
      // id is written before each lookup, so the order of these steps decides which id gets
      // reported when several are missing: if both et_tole and sp_municipality are absent, the
      // earlier et_tole is named.
      id = R.id.act_district;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and returns null when rootView is not a ViewGroup; in that case this first lookup
      // fails and act_district is reported.
      AutoCompleteTextView actDistrict = ViewBindings.findChildViewById(rootView, id);
      if (actDistrict == null) {
        break missingId;
      }

      id = R.id.act_district_moving_to;
      AutoCompleteTextView actDistrictMovingTo = ViewBindings.findChildViewById(rootView, id);
      if (actDistrictMovingTo == null) {
        break missingId;
      }

      id = R.id.act_moved_district;
      AutoCompleteTextView actMovedDistrict = ViewBindings.findChildViewById(rootView, id);
      if (actMovedDistrict == null) {
        break missingId;
      }

      // Views found before a failure are simply dropped, because the block exits before they reach
      // the constructor.
      id = R.id.btn_residency_save;
      Button btnResidencySave = ViewBindings.findChildViewById(rootView, id);
      if (btnResidencySave == null) {
        break missingId;
      }

      id = R.id.et_district;
      EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_district_moving_to;
      EditText etDistrictMovingTo = ViewBindings.findChildViewById(rootView, id);
      if (etDistrictMovingTo == null) {
        break missingId;
      }

      id = R.id.et_location_moved;
      EditText etLocationMoved = ViewBindings.findChildViewById(rootView, id);
      if (etLocationMoved == null) {
        break missingId;
      }

      id = R.id.et_location_moving_to;
      EditText etLocationMovingTo = ViewBindings.findChildViewById(rootView, id);
      if (etLocationMovingTo == null) {
        break missingId;
      }

      id = R.id.et_moved_district;
      EditText etMovedDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etMovedDistrict == null) {
        break missingId;
      }

      id = R.id.et_moved_municipality;
      EditText etMovedMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (etMovedMunicipality == null) {
        break missingId;
      }

      id = R.id.et_moved_ward;
      EditText etMovedWard = ViewBindings.findChildViewById(rootView, id);
      if (etMovedWard == null) {
        break missingId;
      }

      id = R.id.et_municipality;
      EditText etMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (etMunicipality == null) {
        break missingId;
      }

      id = R.id.et_municipality_moving_to;
      EditText etMunicipalityMovingTo = ViewBindings.findChildViewById(rootView, id);
      if (etMunicipalityMovingTo == null) {
        break missingId;
      }

      id = R.id.et_other_reason_moved;
      EditText etOtherReasonMoved = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReasonMoved == null) {
        break missingId;
      }

      id = R.id.et_other_reason_to_move_or_not;
      EditText etOtherReasonToMoveOrNot = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReasonToMoveOrNot == null) {
        break missingId;
      }

      id = R.id.et_other_residential_status;
      EditText etOtherResidentialStatus = ViewBindings.findChildViewById(rootView, id);
      if (etOtherResidentialStatus == null) {
        break missingId;
      }

      id = R.id.et_tole;
      EditText etTole = ViewBindings.findChildViewById(rootView, id);
      if (etTole == null) {
        break missingId;
      }

      id = R.id.et_ward;
      EditText etWard = ViewBindings.findChildViewById(rootView, id);
      if (etWard == null) {
        break missingId;
      }

      id = R.id.et_ward_moving_to;
      EditText etWardMovingTo = ViewBindings.findChildViewById(rootView, id);
      if (etWardMovingTo == null) {
        break missingId;
      }

      id = R.id.ll_moved;
      LinearLayout llMoved = ViewBindings.findChildViewById(rootView, id);
      if (llMoved == null) {
        break missingId;
      }

      id = R.id.ll_not_moved;
      LinearLayout llNotMoved = ViewBindings.findChildViewById(rootView, id);
      if (llNotMoved == null) {
        break missingId;
      }

      id = R.id.ll_present_residency;
      LinearLayout llPresentResidency = ViewBindings.findChildViewById(rootView, id);
      if (llPresentResidency == null) {
        break missingId;
      }

      id = R.id.ll_where_going;
      LinearLayout llWhereGoing = ViewBindings.findChildViewById(rootView, id);
      if (llWhereGoing == null) {
        break missingId;
      }

      id = R.id.ll_why_moving_to;
      LinearLayout llWhyMovingTo = ViewBindings.findChildViewById(rootView, id);
      if (llWhyMovingTo == null) {
        break missingId;
      }

      // The first MultiSpinner lookup; a mismatched type in the layout surfaces here as a cast
      // error, not through the null check.
      id = R.id.msp_new_home_satisfaction_why;
      MultiSpinner mspNewHomeSatisfactionWhy = ViewBindings.findChildViewById(rootView, id);
      if (mspNewHomeSatisfactionWhy == null) {
        break missingId;
      }

      id = R.id.msp_reason_moved;
      MultiSpinner mspReasonMoved = ViewBindings.findChildViewById(rootView, id);
      if (mspReasonMoved == null) {
        break missingId;
      }

      id = R.id.msp_reason_to_move_or_not;
      MultiSpinner mspReasonToMoveOrNot = ViewBindings.findChildViewById(rootView, id);
      if (mspReasonToMoveOrNot == null) {
        break missingId;
      }

      id = R.id.msp_why_location_moving_to;
      MultiSpinner mspWhyLocationMovingTo = ViewBindings.findChildViewById(rootView, id);
      if (mspWhyLocationMovingTo == null) {
        break missingId;
      }

      id = R.id.rv_msp_reason;
      RelativeLayout rvMspReason = ViewBindings.findChildViewById(rootView, id);
      if (rvMspReason == null) {
        break missingId;
      }

      id = R.id.rv_sp_reason;
      RelativeLayout rvSpReason = ViewBindings.findChildViewById(rootView, id);
      if (rvSpReason == null) {
        break missingId;
      }

      id = R.id.sp_house_arrangement;
      Spinner spHouseArrangement = ViewBindings.findChildViewById(rootView, id);
      if (spHouseArrangement == null) {
        break missingId;
      }

      id = R.id.sp_moved_municipality;
      Spinner spMovedMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (spMovedMunicipality == null) {
        break missingId;
      }

      id = R.id.sp_moved_status;
      Spinner spMovedStatus = ViewBindings.findChildViewById(rootView, id);
      if (spMovedStatus == null) {
        break missingId;
      }

      id = R.id.sp_municipality;
      Spinner spMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (spMunicipality == null) {
        break missingId;
      }

      id = R.id.sp_municipality_moving_to;
      Spinner spMunicipalityMovingTo = ViewBindings.findChildViewById(rootView, id);
      if (spMunicipalityMovingTo == null) {
        break missingId;
      }

      id = R.id.sp_reason_to_move_or_not;
      Spinner spReasonToMoveOrNot = ViewBindings.findChildViewById(rootView, id);
      if (spReasonToMoveOrNot == null) {
        break missingId;
      }

      // This is the last required view; getting past its check means every lookup succeeded.
      id = R.id.sp_residential_status;
      Spinner spResidentialStatus = ViewBindings.findChildViewById(rootView, id);
      if (spResidentialStatus == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a root that is a ViewGroup but not a
      // ScrollView passes every lookup and then fails here with ClassCastException.
      return new ActivityResidencyBinding((ScrollView) rootView, actDistrict, actDistrictMovingTo,
          actMovedDistrict, btnResidencySave, etDistrict, etDistrictMovingTo, etLocationMoved,
          etLocationMovingTo, etMovedDistrict, etMovedMunicipality, etMovedWard, etMunicipality,
          etMunicipalityMovingTo, etOtherReasonMoved, etOtherReasonToMoveOrNot,
          etOtherResidentialStatus, etTole, etWard, etWardMovingTo, llMoved, llNotMoved,
          llPresentResidency, llWhereGoing, llWhyMovingTo, mspNewHomeSatisfactionWhy, mspReasonMoved,
          mspReasonToMoveOrNot, mspWhyLocationMovingTo, rvMspReason, rvSpReason, spHouseArrangement,
          spMovedMunicipality, spMovedStatus, spMunicipality, spMunicipalityMovingTo,
          spReasonToMoveOrNot, spResidentialStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException to match the non-null contract of the field that could not
    // be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
