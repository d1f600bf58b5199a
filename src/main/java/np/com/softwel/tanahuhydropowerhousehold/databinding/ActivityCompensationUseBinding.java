/*
 * Gives typed access to seven required views of activity_compensation_use. inflate builds the tree
 * detached, adds it to parent only when attachToParent is true, and passes the root to bind. bind
 * looks the views up one by one, and the first id absent from the layout stops the search and
 * raises a NullPointerException naming it. Otherwise it wraps all seven around the ScrollView
 * root, which getRoot returns.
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

/**
 * Binding for activity_compensation_use: the received and use lists, their add buttons and hints.
 */
public final class ActivityCompensationUseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddCompensationReceived;

  @NonNull
  public final FloatingActionButton fabAddCompensationUse;

  @NonNull
  public final RecyclerView rvCompensationReceived;

  @NonNull
  public final RecyclerView rvCompensationUse;

  /**
   * tvFcrHint and tvFcruHint are separate hint views, and bind requires both.
   */
  @NonNull
  public final TextView tvFcrHint;

  @NonNull
  public final TextView tvFcruHint;

  /**
   * Required like the list views, so a layout without it makes bind throw.
   */
  @NonNull
  public final TextView tvTotalCompensationReceived;

  private ActivityCompensationUseBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddCompensationReceived,
      @NonNull FloatingActionButton fabAddCompensationUse,
      @NonNull RecyclerView rvCompensationReceived, @NonNull RecyclerView rvCompensationUse,
      @NonNull TextView tvFcrHint, @NonNull TextView tvFcruHint,
      @NonNull TextView tvTotalCompensationReceived) {
    this.rootView = rootView;
    this.fabAddCompensationReceived = fabAddCompensationReceived;
    this.fabAddCompensationUse = fabAddCompensationUse;
    this.rvCompensationReceived = rvCompensationReceived;
    this.rvCompensationUse = rvCompensationUse;
    this.tvFcrHint = tvFcrHint;
    this.tvFcruHint = tvFcruHint;
    this.tvTotalCompensationReceived = tvTotalCompensationReceived;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompensationUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompensationUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so root stays the inflated top view. When attachToParent is true, parent
    // has to be non-null for addView.
    View root = inflater.inflate(R.layout.activity_compensation_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompensationUseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, starting with the received add button. When several views are
    // absent, the exception names only the first one reached.
    missingId: {
      id = R.id.fab_add_compensation_received;
      FloatingActionButton fabAddCompensationReceived =
          ViewBindings.findChildViewById(rootView, id);
      if (fabAddCompensationReceived == null) {
        break missingId;
      }

      id = R.id.fab_add_compensation_use;
      FloatingActionButton fabAddCompensationUse = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCompensationUse == null) {
        break missingId;
      }

      id = R.id.rv_compensation_received;
      RecyclerView rvCompensationReceived = ViewBindings.findChildViewById(rootView, id);
      if (rvCompensationReceived == null) {
        break missingId;
      }

      id = R.id.rv_compensation_use;
      RecyclerView rvCompensationUse = ViewBindings.findChildViewById(rootView, id);
      if (rvCompensationUse == null) {
        break missingId;
      }

      id = R.id.tv_fcr_hint;
      TextView tvFcrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFcrHint == null) {
        break missingId;
      }

      id = R.id.tv_fcru_hint;
      TextView tvFcruHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFcruHint == null) {
        break missingId;
      }

      id = R.id.tv_total_compensation_received;
      TextView tvTotalCompensationReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCompensationReceived == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view; the root must be a ScrollView or the
      // cast throws.
      return new ActivityCompensationUseBinding((ScrollView) rootView, fabAddCompensationReceived,
          fabAddCompensationUse, rvCompensationReceived, rvCompensationUse, tvFcrHint, tvFcruHint,
          tvTotalCompensationReceived);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the readable
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
