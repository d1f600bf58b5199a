/*
 * Binds the custom_nlb_layout resource to typed fields for one save button, six text inputs and
 * three spinners. inflate produces the root and passes it to bind, which is also public for trees
 * inflated elsewhere. bind checks ten required ids one after another and aborts with a
 * NullPointerException naming the first id it cannot find. If all are found, it wraps them in an
 * instance whose getRoot is the ScrollView at the top of the tree.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Only bind can create instances, because the constructor is private; every field is therefore a
 * view that was found, not null.
 */
public final class CustomNlbLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNlbSave;

  @NonNull
  public final EditText etIncreaseOrDecreaseFrom2018;

  @NonNull
  public final EditText etMonthlyIncome;

  @NonNull
  public final EditText etNoOfMonthsInYear;

  @NonNull
  public final EditText etNotMonetaryIncome;

  @NonNull
  public final EditText etOtherItem;

  @NonNull
  public final EditText etYearlyIncome;

  @NonNull
  public final Spinner spMemberWhoDoesActivity;

  @NonNull
  public final Spinner spNewActivity;

  @NonNull
  public final Spinner spNlbItem;

  /**
   * Plain assignment of each argument to the field of the same name; the argument order must match
   * the constructor call at the end of bind.
   */
  private CustomNlbLayoutBinding(@NonNull ScrollView rootView, @NonNull Button btnNlbSave,
      @NonNull EditText etIncreaseOrDecreaseFrom2018, @NonNull EditText etMonthlyIncome,
      @NonNull EditText etNoOfMonthsInYear, @NonNull EditText etNotMonetaryIncome,
      @NonNull EditText etOtherItem, @NonNull EditText etYearlyIncome,
      @NonNull Spinner spMemberWhoDoesActivity, @NonNull Spinner spNewActivity,
      @NonNull Spinner spNlbItem) {
    this.rootView = rootView;
    this.btnNlbSave = btnNlbSave;
    this.etIncreaseOrDecreaseFrom2018 = etIncreaseOrDecreaseFrom2018;
    this.etMonthlyIncome = etMonthlyIncome;
    this.etNoOfMonthsInYear = etNoOfMonthsInYear;
    this.etNotMonetaryIncome = etNotMonetaryIncome;
    this.etOtherItem = etOtherItem;
    this.etYearlyIncome = etYearlyIncome;
    this.spMemberWhoDoesActivity = spMemberWhoDoesActivity;
    this.spNewActivity = spNewActivity;
    this.spNlbItem = spNlbItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNlbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNlbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params from that
    // container without adding it; the add happens only on the next line, when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_nlb_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation is the same whether the tree was just inflated here or supplied by a caller.
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing: if
   * et_monthly_income and sp_nlb_item are both absent, the message names et_monthly_income, and
   * sp_nlb_item is never searched for.
   */
  @NonNull
  public static CustomNlbLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // id is updated before every search so that the code after the block knows which lookup
      // failed.
      id = R.id.btn_nlb_save;
      Button btnNlbSave = ViewBindings.findChildViewById(rootView, id);
      if (btnNlbSave == null) {
        break missingId;
      }

      id = R.id.et_increase_or_decrease_from_2018;
      EditText etIncreaseOrDecreaseFrom2018 = ViewBindings.findChildViewById(rootView, id);
      if (etIncreaseOrDecreaseFrom2018 == null) {
        break missingId;
      }

      id = R.id.et_monthly_income;
      EditText etMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.et_no_of_months_in_year;
      EditText etNoOfMonthsInYear = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfMonthsInYear == null) {
        break missingId;
      }

      id = R.id.et_not_monetary_income;
      EditText etNotMonetaryIncome = ViewBindings.findChildViewById(rootView, id);
      if (etNotMonetaryIncome == null) {
        break missingId;
      }

      id = R.id.et_other_item;
      EditText etOtherItem = ViewBindings.findChildViewById(rootView, id);
      if (etOtherItem == null) {
        break missingId;
      }

      id = R.id.et_yearly_income;
      EditText etYearlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (etYearlyIncome == null) {
        break missingId;
      }

      id = R.id.sp_member_who_does_activity;
      Spinner spMemberWhoDoesActivity = ViewBindings.findChildViewById(rootView, id);
      if (spMemberWhoDoesActivity == null) {
        break missingId;
      }

      id = R.id.sp_new_activity;
      Spinner spNewActivity = ViewBindings.findChildViewById(rootView, id);
      if (spNewActivity == null) {
        break missingId;
      }

      id = R.id.sp_nlb_item;
      Spinner spNlbItem = ViewBindings.findChildViewById(rootView, id);
      if (spNlbItem == null) {
        break missingId;
      }

      // Reached only after all ten views are found; casting the root to ScrollView throws
      // ClassCastException if the layout's top view is another class.
      return new CustomNlbLayoutBinding((ScrollView) rootView, btnNlbSave,
          etIncreaseOrDecreaseFrom2018, etMonthlyIncome, etNoOfMonthsInYear, etNotMonetaryIncome,
          etOtherItem, etYearlyIncome, spMemberWhoDoesActivity, spNewActivity, spNlbItem);
    }
    // Turns the numeric id into its full name, such as
    // np.com.softwel.tanahuhydropowerhousehold:id/et_monthly_income, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure with a NullPointerException whose text begins "Missing required view
    // with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
