/*
 * Binds the custom_pc_asset_layout resource to typed fields for thirteen required views. These
 * include text inputs, spinners, a MultiSpinner, a FloatingActionButton and the LinearLayout and
 * RelativeLayout containers around some inputs. inflate creates the tree and passes it to bind,
 * which looks up each id in a set order and throws at the first one that is absent. When all are
 * present, it returns an instance with final fields and a ScrollView root for callers to wire,
 * show or hide.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner;
import np.com.softwel.tanahuhydropowerhousehold.R;

/**
 * Instances exist only through bind, since the constructor is private, so a caller holding one can
 * rely on every field being a found view.
 */
public final class CustomPcAssetLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actItemType;

  @NonNull
  public final EditText etItemType;

  @NonNull
  public final EditText etNameOfWomenOwner;

  @NonNull
  public final EditText etOtherItemType;

  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final FloatingActionButton fabSaveAsset;

  @NonNull
  public final LinearLayout llOtherItemType;

  @NonNull
  public final LinearLayout llQuantity;

  @NonNull
  public final MultiSpinner mspItemType;

  @NonNull
  public final RelativeLayout rlItemType;

  @NonNull
  public final Spinner spAdditional;

  @NonNull
  public final Spinner spAssetName;

  @NonNull
  public final Spinner spWomenOwnAsset;

  /**
   * Takes the root plus thirteen views in the same order bind supplies them; reordering one side
   * without the other would put views into the wrong fields wherever their types match.
   */
  private CustomPcAssetLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actItemType, @NonNull EditText etItemType,
      @NonNull EditText etNameOfWomenOwner, @NonNull EditText etOtherItemType,
      @NonNull EditText etQuantity, @NonNull FloatingActionButton fabSaveAsset,
      @NonNull LinearLayout llOtherItemType, @NonNull LinearLayout llQuantity,
      @NonNull MultiSpinner mspItemType, @NonNull RelativeLayout rlItemType,
      @NonNull Spinner spAdditional, @NonNull Spinner spAssetName, @NonNull Spinner spWomenOwnAsset) {
    this.rootView = rootView;
    this.actItemType = actItemType;
    this.etItemType = etItemType;
    this.etNameOfWomenOwner = etNameOfWomenOwner;
    this.etOtherItemType = etOtherItemType;
    this.etQuantity = etQuantity;
    this.fabSaveAsset = fabSaveAsset;
    this.llOtherItemType = llOtherItemType;
    this.llQuantity = llQuantity;
    this.mspItemType = mspItemType;
    this.rlItemType = rlItemType;
    this.spAdditional = spAdditional;
    this.spAssetName = spAssetName;
    this.spWomenOwnAsset = spWomenOwnAsset;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPcAssetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPcAssetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to make matching layout params, because attachToRoot is false;
    // the conditional addView then attaches exactly once.
    View root = inflater.inflate(R.layout.custom_pc_asset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind applies the same required-view checks to this fresh tree.
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order and each records its id first. If fab_save_asset is
   * missing, the break leaves id at fab_save_asset, and the views after it are never searched.
   */
  @NonNull
  public static CustomPcAssetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.act_item_type;
      AutoCompleteTextView actItemType = ViewBindings.findChildViewById(rootView, id);
      if (actItemType == null) {
        break missingId;
      }

      id = R.id.et_item_type;
      EditText etItemType = ViewBindings.findChildViewById(rootView, id);
      if (etItemType == null) {
        break missingId;
      }

      id = R.id.et_name_of_women_owner;
      EditText etNameOfWomenOwner = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfWomenOwner == null) {
        break missingId;
      }

      id = R.id.et_other_item_type;
      EditText etOtherItemType = ViewBindings.findChildViewById(rootView, id);
      if (etOtherItemType == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.fab_save_asset;
      // The lookup casts to the variable's type, so a view of another class under fab_save_asset
      // fails here with ClassCastException, not with the missing-view message.
      FloatingActionButton fabSaveAsset = ViewBindings.findChildViewById(rootView, id);
      if (fabSaveAsset == null) {
        break missingId;
      }

      id = R.id.ll_other_item_type;
      LinearLayout llOtherItemType = ViewBindings.findChildViewById(rootView, id);
      if (llOtherItemType == null) {
        break missingId;
      }

      id = R.id.ll_quantity;
      LinearLayout llQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llQuantity == null) {
        break missingId;
      }

      id = R.id.msp_item_type;
      MultiSpinner mspItemType = ViewBindings.findChildViewById(rootView, id);
      if (mspItemType == null) {
        break missingId;
      }

      id = R.id.rl_item_type;
      RelativeLayout rlItemType = ViewBindings.findChildViewById(rootView, id);
      if (rlItemType == null) {
        break missingId;
      }

      id = R.id.sp_additional;
      Spinner spAdditional = ViewBindings.findChildViewById(rootView, id);
      if (spAdditional == null) {
        break missingId;
      }

      id = R.id.sp_asset_name;
      Spinner spAssetName = ViewBindings.findChildViewById(rootView, id);
      if (spAssetName == null) {
        break missingId;
      }

      id = R.id.sp_women_own_asset;
      Spinner spWomenOwnAsset = ViewBindings.findChildViewById(rootView, id);
      if (spWomenOwnAsset == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; the ScrollView cast
      // is the last type check.
      return new CustomPcAssetLayoutBinding((ScrollView) rootView, actItemType, etItemType,
          etNameOfWomenOwner, etOtherItemType, etQuantity, fabSaveAsset, llOtherItemType,
          llQuantity, mspItemType, rlItemType, spAdditional, spAssetName, spWomenOwnAsset);
    }
    // Builds a readable name such as np.com.softwel.tanahuhydropowerhousehold:id/msp_item_type
    // from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised before any binding object exists, so no caller sees a partial set of
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
