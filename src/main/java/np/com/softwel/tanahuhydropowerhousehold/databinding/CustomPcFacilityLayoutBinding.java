/*
 * Binds the custom_pc_facility_layout resource to typed fields for two text inputs, three spinners
 * and a FloatingActionButton. inflate produces the tree and calls bind, which checks the six ids
 * in a fixed order and throws a NullPointerException naming the first one not found. Otherwise it
 * returns an instance holding those views and the ScrollView root returned by getRoot.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerhousehold.R;

/**
 * With a private constructor, bind is the only way to get an instance, and it creates one only
 * when all six views are found.
 */
public final class CustomPcFacilityLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etDistance;

  @NonNull
  public final EditText etOtherFacilityDescription;

  @NonNull
  public final FloatingActionButton fabSaveCrop;

  @NonNull
  public final Spinner spFacilityDescription;

  @NonNull
  public final Spinner spFacilityType;

  @NonNull
  public final Spinner spPreviousOrPresent;

  /**
   * Assigns each view to its field; the argument order matches the single call at the end of bind.
   */
  private CustomPcFacilityLayoutBinding(@NonNull ScrollView rootView, @NonNull EditText etDistance,
      @NonNull EditText etOtherFacilityDescription, @NonNull FloatingActionButton fabSaveCrop,
      @NonNull Spinner spFacilityDescription, @NonNull Spinner spFacilityType,
      @NonNull Spinner spPreviousOrPresent) {
    this.rootView = rootView;
    this.etDistance = etDistance;
    this.etOtherFacilityDescription = etOtherFacilityDescription;
    this.fabSaveCrop = fabSaveCrop;
    this.spFacilityDescription = spFacilityDescription;
    this.spFacilityType = spFacilityType;
    this.spPreviousOrPresent = spPreviousOrPresent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPcFacilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPcFacilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot is false, so the root is added to parent
    // only through the addView below, and only when asked.
    View root = inflater.inflate(R.layout.custom_pc_facility_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go from et_distance to sp_previous_or_present; with both et_distance and
   * sp_facility_type absent, only et_distance is named, because the first break ends the search.
   */
  @NonNull
  public static CustomPcFacilityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.et_distance;
      EditText etDistance = ViewBindings.findChildViewById(rootView, id);
      if (etDistance == null) {
        break missingId;
      }

      id = R.id.et_other_facility_description;
      EditText etOtherFacilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (etOtherFacilityDescription == null) {
        break missingId;
      }

      id = R.id.fab_save_crop;
      FloatingActionButton fabSaveCrop = ViewBindings.findChildViewById(rootView, id);
      if (fabSaveCrop == null) {
        break missingId;
      }

      id = R.id.sp_facility_description;
      Spinner spFacilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (spFacilityDescription == null) {
        break missingId;
      }

      id = R.id.sp_facility_type;
      Spinner spFacilityType = ViewBindings.findChildViewById(rootView, id);
      if (spFacilityType == null) {
        break missingId;
      }

      id = R.id.sp_previous_or_present;
      Spinner spPreviousOrPresent = ViewBindings.findChildViewById(rootView, id);
      if (spPreviousOrPresent == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast throws ClassCastException if the layout's top view is not
      // a ScrollView.
      return new CustomPcFacilityLayoutBinding((ScrollView) rootView, etDistance,
          etOtherFacilityDescription, fabSaveCrop, spFacilityDescription, spFacilityType,
          spPreviousOrPresent);
    }
    // Resolves the id saved before the failed lookup into a name such as
    // np.com.softwel.tanahuhydropowerhousehold:id/et_distance.
    String missingId = rootView.getResources().getResourceName(id);
    // The message starts with "Missing required view with ID: " followed by that name, and no
    // instance is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
