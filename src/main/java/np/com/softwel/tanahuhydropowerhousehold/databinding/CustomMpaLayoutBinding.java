/*
 * Binds the custom_mpa_layout resource to typed fields. Either inflate builds the view tree and
 * hands it to bind, or a caller passes bind a tree that is already inflated. bind looks up nine
 * required children by id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. Otherwise it builds a holder of final fields that callers read and
 * wire after binding; getRoot returns the ScrollView at the top.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerhousehold.R;

/**
 * The constructor is private, so instances come only from bind, and each instance holds non-null
 * views found in a single tree.
 */
public final class CustomMpaLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is set once in the constructor and refers to a view found under
   * rootView by bind.
   */
  @NonNull
  public final AutoCompleteTextView actMembersInvolved;

  @NonNull
  public final Button btnMpaSave;

  @NonNull
  public final EditText etAdvantages;

  @NonNull
  public final EditText etMpaFee;

  @NonNull
  public final EditText etMpaOther;

  @NonNull
  public final EditText etNameOfAssociation;

  @NonNull
  public final EditText etPaPosition;

  @NonNull
  public final Spinner spFamilyMemberWhoHasAccess;

  @NonNull
  public final Spinner spSex;

  /**
   * Stores the views in the order bind passes them, so adding a view means changing this signature
   * and the call in bind together.
   */
  private CustomMpaLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actMembersInvolved, @NonNull Button btnMpaSave,
      @NonNull EditText etAdvantages, @NonNull EditText etMpaFee, @NonNull EditText etMpaOther,
      @NonNull EditText etNameOfAssociation, @NonNull EditText etPaPosition,
      @NonNull Spinner spFamilyMemberWhoHasAccess, @NonNull Spinner spSex) {
    this.rootView = rootView;
    this.actMembersInvolved = actMembersInvolved;
    this.btnMpaSave = btnMpaSave;
    this.etAdvantages = etAdvantages;
    this.etMpaFee = etMpaFee;
    this.etMpaOther = etMpaOther;
    this.etNameOfAssociation = etNameOfAssociation;
    this.etPaPosition = etPaPosition;
    this.spFamilyMemberWhoHasAccess = spFamilyMemberWhoHasAccess;
    this.spSex = spSex;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMpaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMpaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params suited to that container, while attachToRoot
    // stays false so the addView below is the only attach, done once and only when asked.
    View root = inflater.inflate(R.layout.custom_mpa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as a tree handed to bind directly.
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so after a break id still names the view that was not
   * found, and later views are never looked up. For example, if both btn_mpa_save and sp_sex are
   * absent, only btn_mpa_save is reported.
   */
  @NonNull
  public static CustomMpaLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.act_members_involved;
      AutoCompleteTextView actMembersInvolved = ViewBindings.findChildViewById(rootView, id);
      if (actMembersInvolved == null) {
        break missingId;
      }

      id = R.id.btn_mpa_save;
      Button btnMpaSave = ViewBindings.findChildViewById(rootView, id);
      if (btnMpaSave == null) {
        break missingId;
      }

      id = R.id.et_advantages;
      EditText etAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (etAdvantages == null) {
        break missingId;
      }

      id = R.id.et_mpa_fee;
      EditText etMpaFee = ViewBindings.findChildViewById(rootView, id);
      if (etMpaFee == null) {
        break missingId;
      }

      id = R.id.et_mpa_other;
      EditText etMpaOther = ViewBindings.findChildViewById(rootView, id);
      if (etMpaOther == null) {
        break missingId;
      }

      id = R.id.et_name_of_association;
      EditText etNameOfAssociation = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfAssociation == null) {
        break missingId;
      }

      id = R.id.et_pa_position;
      EditText etPaPosition = ViewBindings.findChildViewById(rootView, id);
      if (etPaPosition == null) {
        break missingId;
      }

      id = R.id.sp_family_member_who_has_access;
      Spinner spFamilyMemberWhoHasAccess = ViewBindings.findChildViewById(rootView, id);
      if (spFamilyMemberWhoHasAccess == null) {
        break missingId;
      }

      id = R.id.sp_sex;
      Spinner spSex = ViewBindings.findChildViewById(rootView, id);
      if (spSex == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new CustomMpaLayoutBinding((ScrollView) rootView, actMembersInvolved, btnMpaSave,
          etAdvantages, etMpaFee, etMpaOther, etNameOfAssociation, etPaPosition,
          spFamilyMemberWhoHasAccess, spSex);
    }
    // The block label and this String share a name, which Java allows because labels have their
    // own namespace. getResourceName returns package:type/entry, for example
    // np.com.softwel.tanahuhydropowerhousehold:id/sp_sex.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
