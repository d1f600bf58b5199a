/*
 * Holds typed references to the eight required widgets of the custom_expenditure_layout resource.
 * The inflate overloads build the tree and delegate to bind, which finds each child by id in a
 * fixed order, throws naming the first one absent, and otherwise passes all of them to the private
 * constructor, so every field on a built instance is a non-null view under the ScrollView from
 * getRoot.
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

public final class CustomExpenditureLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Final and assigned only in the constructor after bind has found every view, so these fields
   * are never null.
   */
  @NonNull
  public final AutoCompleteTextView actNewItem;

  @NonNull
  public final Button btnExpenditureSave;

  @NonNull
  public final EditText etIncreaseOrDecreaseFrom2018;

  @NonNull
  public final EditText etMonthlyExpenses;

  @NonNull
  public final EditText etOtherSpecified;

  @NonNull
  public final EditText etYearlyExpenses;

  @NonNull
  public final Spinner spIncreaseOrDecreaseFrom2018;

  @NonNull
  public final Spinner spNewExpensesFrom2018;

  /**
   * Private so that bind, with its null checks, is the only way to create an instance.
   */
  private CustomExpenditureLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actNewItem, @NonNull Button btnExpenditureSave,
      @NonNull EditText etIncreaseOrDecreaseFrom2018, @NonNull EditText etMonthlyExpenses,
      @NonNull EditText etOtherSpecified, @NonNull EditText etYearlyExpenses,
      @NonNull Spinner spIncreaseOrDecreaseFrom2018, @NonNull Spinner spNewExpensesFrom2018) {
    this.rootView = rootView;
    this.actNewItem = actNewItem;
    this.btnExpenditureSave = btnExpenditureSave;
    this.etIncreaseOrDecreaseFrom2018 = etIncreaseOrDecreaseFrom2018;
    this.etMonthlyExpenses = etMonthlyExpenses;
    this.etOtherSpecified = etOtherSpecified;
    this.etYearlyExpenses = etYearlyExpenses;
    this.spIncreaseOrDecreaseFrom2018 = spIncreaseOrDecreaseFrom2018;
    this.spNewExpensesFrom2018 = spNewExpensesFrom2018;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExpenditureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExpenditureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root, which bind needs, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.custom_expenditure_layout, parent, false);
    // Requires a non-null parent when true; otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExpenditureLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // Checks run in the written order and leave at the first null; if et_monthly_expenses were
    // missing, the four later ids would not be searched and the message would name
    // et_monthly_expenses.
    missingId: {
      id = R.id.act_new_item;
      AutoCompleteTextView actNewItem = ViewBindings.findChildViewById(rootView, id);
      if (actNewItem == null) {
        break missingId;
      }

      id = R.id.btn_expenditure_save;
      Button btnExpenditureSave = ViewBindings.findChildViewById(rootView, id);
      if (btnExpenditureSave == null) {
        break missingId;
      }

      id = R.id.et_increase_or_decrease_from_2018;
      EditText etIncreaseOrDecreaseFrom2018 = ViewBindings.findChildViewById(rootView, id);
      if (etIncreaseOrDecreaseFrom2018 == null) {
        break missingId;
      }

      id = R.id.et_monthly_expenses;
      EditText etMonthlyExpenses = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyExpenses == null) {
        break missingId;
      }

      id = R.id.et_other_specified;
      EditText etOtherSpecified = ViewBindings.findChildViewById(rootView, id);
      if (etOtherSpecified == null) {
        break missingId;
      }

      id = R.id.et_yearly_expenses;
      EditText etYearlyExpenses = ViewBindings.findChildViewById(rootView, id);
      if (etYearlyExpenses == null) {
        break missingId;
      }

      id = R.id.sp_increase_or_decrease_from_2018;
      Spinner spIncreaseOrDecreaseFrom2018 = ViewBindings.findChildViewById(rootView, id);
      if (spIncreaseOrDecreaseFrom2018 == null) {
        break missingId;
      }

      id = R.id.sp_new_expenses_from_2018;
      Spinner spNewExpensesFrom2018 = ViewBindings.findChildViewById(rootView, id);
      if (spNewExpensesFrom2018 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // supplied root is not a ScrollView.
      return new CustomExpenditureLayoutBinding((ScrollView) rootView, actNewItem,
          btnExpenditureSave, etIncreaseOrDecreaseFrom2018, etMonthlyExpenses, etOtherSpecified,
          etYearlyExpenses, spIncreaseOrDecreaseFrom2018, spNewExpensesFrom2018);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means a missing view shows up at bind time instead of as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
