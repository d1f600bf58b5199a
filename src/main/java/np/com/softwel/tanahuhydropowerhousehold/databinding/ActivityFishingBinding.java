/*
 * Exposes the activity_fishing layout as a ScrollView root plus a required add button,
 * RecyclerView and hint TextView held in final fields. Whichever inflate overload is called, the
 * tree goes to bind, which resolves the ids in order. It constructs the binding only if none is
 * missing, so callers can use every field without null checks.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerhousehold.R;

/** Binds activity_fishing: ScrollView root with the add button, the list and its hint text. */
public final class ActivityFishingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddFishing;

  @NonNull
  public final RecyclerView rvFishing;

  @NonNull
  public final TextView tvFishingHint;

  private ActivityFishingBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddFishing, @NonNull RecyclerView rvFishing,
      @NonNull TextView tvFishingHint) {
    this.rootView = rootView;
    this.fabAddFishing = fabAddFishing;
    this.rvFishing = rvFishing;
    this.tvFishingHint = tvFishingHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFishingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the root rather than the parent. Attaching
    // happens just below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFishingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a null result breaks out with id still naming that
    // view.
    missingId: {
      id = R.id.fab_add_fishing;
      FloatingActionButton fabAddFishing = ViewBindings.findChildViewById(rootView, id);
      if (fabAddFishing == null) {
        break missingId;
      }

      id = R.id.rv_fishing;
      RecyclerView rvFishing = ViewBindings.findChildViewById(rootView, id);
      if (rvFishing == null) {
        break missingId;
      }

      id = R.id.tv_fishing_hint;
      TextView tvFishingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFishingHint == null) {
        break missingId;
      }

      return new ActivityFishingBinding((ScrollView) rootView, fabAddFishing, rvFishing,
          tvFishingHint);
    }
    // For a layout without rv_fishing, getResourceName yields a package:id/rv_fishing string, and
    // the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
