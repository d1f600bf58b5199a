/*
 * Holds typed references to the widgets of the custom_domestic_animal_products_layout resource.
 * Either inflate overload builds the tree and passes its root to bind. bind looks up fifteen
 * required children by id, throws on the first one absent and otherwise passes them to the private
 * constructor, so a built instance carries only non-null, unchanging views under the ScrollView
 * returned by getRoot.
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

public final class CustomDomesticAnimalProductsLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Set once by the constructor after bind has found every view, so code reading these fields
   * needs no null checks.
   */
  @NonNull
  public final AutoCompleteTextView actDomesticAnimal;

  @NonNull
  public final AutoCompleteTextView actUnit;

  @NonNull
  public final Button btnDaProductSave;

  @NonNull
  public final EditText etConsumption;

  @NonNull
  public final EditText etMarketPlace1;

  @NonNull
  public final EditText etMarketPlace2;

  @NonNull
  public final EditText etMarketPlace3;

  @NonNull
  public final EditText etMarketPrice1;

  @NonNull
  public final EditText etMarketPrice2;

  @NonNull
  public final EditText etMarketPrice3;

  @NonNull
  public final EditText etNoOfMonths;

  @NonNull
  public final EditText etProduct;

  @NonNull
  public final EditText etQuantitySold;

  @NonNull
  public final Spinner spAdditional;

  @NonNull
  public final Spinner spResponsibleForProduction;

  /**
   * Reachable only from bind; the arguments arrive already checked, so they are assigned without
   * further validation.
   */
  private CustomDomesticAnimalProductsLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actDomesticAnimal, @NonNull AutoCompleteTextView actUnit,
      @NonNull Button btnDaProductSave, @NonNull EditText etConsumption,
      @NonNull EditText etMarketPlace1, @NonNull EditText etMarketPlace2,
      @NonNull EditText etMarketPlace3, @NonNull EditText etMarketPrice1,
      @NonNull EditText etMarketPrice2, @NonNull EditText etMarketPrice3,
      @NonNull EditText etNoOfMonths, @NonNull EditText etProduct,
      @NonNull EditText etQuantitySold, @NonNull Spinner spAdditional,
      @NonNull Spinner spResponsibleForProduction) {
    this.rootView = rootView;
    this.actDomesticAnimal = actDomesticAnimal;
    this.actUnit = actUnit;
    this.btnDaProductSave = btnDaProductSave;
    this.etConsumption = etConsumption;
    this.etMarketPlace1 = etMarketPlace1;
    this.etMarketPlace2 = etMarketPlace2;
    this.etMarketPlace3 = etMarketPlace3;
    this.etMarketPrice1 = etMarketPrice1;
    this.etMarketPrice2 = etMarketPrice2;
    this.etMarketPrice3 = etMarketPrice3;
    this.etNoOfMonths = etNoOfMonths;
    this.etProduct = etProduct;
    this.etQuantitySold = etQuantitySold;
    this.spAdditional = spAdditional;
    this.spResponsibleForProduction = spResponsibleForProduction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDomesticAnimalProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing getRoot
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDomesticAnimalProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the layout's root even when parent is given, while
    // parent still shapes its layout params; attachment happens manually just after.
    View root = inflater.inflate(R.layout.custom_domestic_animal_products_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException on the next line, so the two
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDomesticAnimalProductsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // The first absent view in the written order ends the search; for example, without act_unit
    // the message names act_unit and btn_da_product_save is never looked up.
    missingId: {
      id = R.id.act_domestic_animal;
      AutoCompleteTextView actDomesticAnimal = ViewBindings.findChildViewById(rootView, id);
      if (actDomesticAnimal == null) {
        break missingId;
      }

      id = R.id.act_unit;
      AutoCompleteTextView actUnit = ViewBindings.findChildViewById(rootView, id);
      if (actUnit == null) {
        break missingId;
      }

      id = R.id.btn_da_product_save;
      Button btnDaProductSave = ViewBindings.findChildViewById(rootView, id);
      if (btnDaProductSave == null) {
        break missingId;
      }

      // The same R.id values such as et_consumption and et_market_place1 are also used by the
      // domestic-animal binding; this causes no clash because the search covers only this
      // rootView's tree.
      id = R.id.et_consumption;
      EditText etConsumption = ViewBindings.findChildViewById(rootView, id);
      if (etConsumption == null) {
        break missingId;
      }

      id = R.id.et_market_place1;
      EditText etMarketPlace1 = ViewBindings.findChildViewById(rootView, id);
      if (etMarketPlace1 == null) {
        break missingId;
      }

      id = R.id.et_market_place2;
      EditText etMarketPlace2 = ViewBindings.findChildViewById(rootView, id);
      if (etMarketPlace2 == null) {
        break missingId;
      }

      id = R.id.et_market_place3;
      EditText etMarketPlace3 = ViewBindings.findChildViewById(rootView, id);
      if (etMarketPlace3 == null) {
        break missingId;
      }

      id = R.id.et_market_price1;
      EditText etMarketPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (etMarketPrice1 == null) {
        break missingId;
      }

      id = R.id.et_market_price2;
      EditText etMarketPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (etMarketPrice2 == null) {
        break missingId;
      }

      id = R.id.et_market_price3;
      EditText etMarketPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (etMarketPrice3 == null) {
        break missingId;
      }

      id = R.id.et_no_of_months;
      EditText etNoOfMonths = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfMonths == null) {
        break missingId;
      }

      id = R.id.et_product;
      EditText etProduct = ViewBindings.findChildViewById(rootView, id);
      if (etProduct == null) {
        break missingId;
      }

      id = R.id.et_quantity_sold;
      EditText etQuantitySold = ViewBindings.findChildViewById(rootView, id);
      if (etQuantitySold == null) {
        break missingId;
      }

      id = R.id.sp_additional;
      Spinner spAdditional = ViewBindings.findChildViewById(rootView, id);
      if (spAdditional == null) {
        break missingId;
      }

      id = R.id.sp_responsible_for_production;
      Spinner spResponsibleForProduction = ViewBindings.findChildViewById(rootView, id);
      if (spResponsibleForProduction == null) {
        break missingId;
      }

      return new CustomDomesticAnimalProductsLayoutBinding((ScrollView) rootView, actDomesticAnimal,
          actUnit, btnDaProductSave, etConsumption, etMarketPlace1, etMarketPlace2, etMarketPlace3,
          etMarketPrice1, etMarketPrice2, etMarketPrice3, etNoOfMonths, etProduct, etQuantitySold,
          spAdditional, spResponsibleForProduction);
    }
    // Converts the id that was last assigned into its full resource name, giving a message such as
    // one ending in id/sp_additional.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
