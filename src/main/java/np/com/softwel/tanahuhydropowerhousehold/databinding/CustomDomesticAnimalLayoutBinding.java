/*
 * Holds typed references to the widgets of the custom_domestic_animal_layout resource so callers
 * reach each one through a field instead of repeated id lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up twenty-two required children by id, stops at
 * the first one absent and throws, and otherwise hands them all to the private constructor. An
 * instance is therefore either fully populated with non-null views that never change, or not
 * created at all, and getRoot returns the ScrollView that owns them.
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

public final class CustomDomesticAnimalLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Public widget fields are final and set only in the constructor, which bind reaches after every
   * lookup has succeeded, so none of them is null on a built instance.
   */
  @NonNull
  public final AutoCompleteTextView actCattle;

  @NonNull
  public final Button btnCattleSave;

  @NonNull
  public final EditText etAssets;

  @NonNull
  public final EditText etCattle;

  @NonNull
  public final EditText etCattleHeadSell;

  @NonNull
  public final EditText etConsumption;

  @NonNull
  public final EditText etGrazingLandPlace;

  /**
   * The three place fields and the three price fields are separate views with their own ids, so a
   * layout holding et_market_place1 and et_market_place2 but not et_market_place3 still fails to
   * bind.
   */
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
  public final EditText etNaturalShocksAffectingActivity;

  @NonNull
  public final EditText etNaturalShocksFrequency;

  @NonNull
  public final EditText etNoOfCattle;

  @NonNull
  public final EditText etOxesRentForPlough;

  @NonNull
  public final EditText etProducts;

  @NonNull
  public final EditText etSellDairyProduct;

  @NonNull
  public final EditText etSelling;

  @NonNull
  public final Spinner spAdditionalCattle;

  @NonNull
  public final Spinner spMemberWhoDoesActivity;

  /**
   * Private so instances come only from bind, directly or through inflate; it stores its arguments
   * without checking them because bind has already rejected every null.
   */
  private CustomDomesticAnimalLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actCattle, @NonNull Button btnCattleSave,
      @NonNull EditText etAssets, @NonNull EditText etCattle, @NonNull EditText etCattleHeadSell,
      @NonNull EditText etConsumption, @NonNull EditText etGrazingLandPlace,
      @NonNull EditText etMarketPlace1, @NonNull EditText etMarketPlace2,
      @NonNull EditText etMarketPlace3, @NonNull EditText etMarketPrice1,
      @NonNull EditText etMarketPrice2, @NonNull EditText etMarketPrice3,
      @NonNull EditText etNaturalShocksAffectingActivity,
      @NonNull EditText etNaturalShocksFrequency, @NonNull EditText etNoOfCattle,
      @NonNull EditText etOxesRentForPlough, @NonNull EditText etProducts,
      @NonNull EditText etSellDairyProduct, @NonNull EditText etSelling,
      @NonNull Spinner spAdditionalCattle, @NonNull Spinner spMemberWhoDoesActivity) {
    this.rootView = rootView;
    this.actCattle = actCattle;
    this.btnCattleSave = btnCattleSave;
    this.etAssets = etAssets;
    this.etCattle = etCattle;
    this.etCattleHeadSell = etCattleHeadSell;
    this.etConsumption = etConsumption;
    this.etGrazingLandPlace = etGrazingLandPlace;
    this.etMarketPlace1 = etMarketPlace1;
    this.etMarketPlace2 = etMarketPlace2;
    this.etMarketPlace3 = etMarketPlace3;
    this.etMarketPrice1 = etMarketPrice1;
    this.etMarketPrice2 = etMarketPrice2;
    this.etMarketPrice3 = etMarketPrice3;
    this.etNaturalShocksAffectingActivity = etNaturalShocksAffectingActivity;
    this.etNaturalShocksFrequency = etNaturalShocksFrequency;
    this.etNoOfCattle = etNoOfCattle;
    this.etOxesRentForPlough = etOxesRentForPlough;
    this.etProducts = etProducts;
    this.etSellDairyProduct = etSellDairyProduct;
    this.etSelling = etSelling;
    this.spAdditionalCattle = spAdditionalCattle;
    this.spMemberWhoDoesActivity = spMemberWhoDoesActivity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDomesticAnimalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to resolve the root's layout attributes
    // against, so use the three-argument form when the view will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDomesticAnimalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while the false
    // flag makes inflate return the layout's own root rather than the parent, which is the view
    // bind must search; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.custom_domestic_animal_layout, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, so a caller asking
    // for attachment must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDomesticAnimalLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // Lookups run in the order written and the block is left at the first null, so only the first
    // absent view is reported; if et_assets were missing, the seventeen ids after it would never
    // be searched and the error would name et_assets.
    missingId: {
      id = R.id.act_cattle;
      AutoCompleteTextView actCattle = ViewBindings.findChildViewById(rootView, id);
      if (actCattle == null) {
        break missingId;
      }

      id = R.id.btn_cattle_save;
      Button btnCattleSave = ViewBindings.findChildViewById(rootView, id);
      if (btnCattleSave == null) {
        break missingId;
      }

      id = R.id.et_assets;
      EditText etAssets = ViewBindings.findChildViewById(rootView, id);
      if (etAssets == null) {
        break missingId;
      }

      id = R.id.et_cattle;
      EditText etCattle = ViewBindings.findChildViewById(rootView, id);
      if (etCattle == null) {
        break missingId;
      }

      id = R.id.et_cattle_head_sell;
      EditText etCattleHeadSell = ViewBindings.findChildViewById(rootView, id);
      if (etCattleHeadSell == null) {
        break missingId;
      }

      id = R.id.et_consumption;
      EditText etConsumption = ViewBindings.findChildViewById(rootView, id);
      if (etConsumption == null) {
        break missingId;
      }

      id = R.id.et_grazing_land_place;
      EditText etGrazingLandPlace = ViewBindings.findChildViewById(rootView, id);
      if (etGrazingLandPlace == null) {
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

      id = R.id.et_natural_shocks_affecting_activity;
      EditText etNaturalShocksAffectingActivity = ViewBindings.findChildViewById(rootView, id);
      if (etNaturalShocksAffectingActivity == null) {
        break missingId;
      }

      id = R.id.et_natural_shocks_frequency;
      EditText etNaturalShocksFrequency = ViewBindings.findChildViewById(rootView, id);
      if (etNaturalShocksFrequency == null) {
        break missingId;
      }

      id = R.id.et_no_of_cattle;
      EditText etNoOfCattle = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfCattle == null) {
        break missingId;
      }

      id = R.id.et_oxes_rent_for_plough;
      EditText etOxesRentForPlough = ViewBindings.findChildViewById(rootView, id);
      if (etOxesRentForPlough == null) {
        break missingId;
      }

      id = R.id.et_products;
      EditText etProducts = ViewBindings.findChildViewById(rootView, id);
      if (etProducts == null) {
        break missingId;
      }

      id = R.id.et_sell_dairy_product;
      EditText etSellDairyProduct = ViewBindings.findChildViewById(rootView, id);
      if (etSellDairyProduct == null) {
        break missingId;
      }

      id = R.id.et_selling;
      EditText etSelling = ViewBindings.findChildViewById(rootView, id);
      if (etSelling == null) {
        break missingId;
      }

      id = R.id.sp_additional_cattle;
      Spinner spAdditionalCattle = ViewBindings.findChildViewById(rootView, id);
      if (spAdditionalCattle == null) {
        break missingId;
      }

      id = R.id.sp_member_who_does_activity;
      Spinner spMemberWhoDoesActivity = ViewBindings.findChildViewById(rootView, id);
      if (spMemberWhoDoesActivity == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view, which is what lets every field
      // be declared non-null.
      return new CustomDomesticAnimalLayoutBinding((ScrollView) rootView, actCattle, btnCattleSave,
          etAssets, etCattle, etCattleHeadSell, etConsumption, etGrazingLandPlace, etMarketPlace1,
          etMarketPlace2, etMarketPlace3, etMarketPrice1, etMarketPrice2, etMarketPrice3,
          etNaturalShocksAffectingActivity, etNaturalShocksFrequency, etNoOfCattle,
          etOxesRentForPlough, etProducts, etSellDairyProduct, etSelling, spAdditionalCattle,
          spMemberWhoDoesActivity);
    }
    // Turns the integer id back into its package:type/entry name so the message reads, for
    // example, ending in id/et_selling rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
