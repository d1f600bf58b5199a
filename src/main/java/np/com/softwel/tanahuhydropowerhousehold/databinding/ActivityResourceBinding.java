/*
 * Binds the resource screen's layout, a ScrollView root holding a floating action button, a
 * RecyclerView and a hint TextView. inflate builds R.layout.activity_resource and passes the root
 * to bind. bind looks up the three children in order and then either constructs the binding or
 * throws, naming the first id it could not find.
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
 * Instances come only from bind, which guarantees all three view fields are non-null.
 */
public final class ActivityResourceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddRes;

  @NonNull
  public final RecyclerView rvRes;

  @NonNull
  public final TextView tvResHint;

  private ActivityResourceBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddRes, @NonNull RecyclerView rvRes,
      @NonNull TextView tvResHint) {
    this.rootView = rootView;
    this.fabAddRes = fabAddRes;
    this.rvRes = rvRes;
    this.tvResHint = tvResHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's ScrollView itself; parent is passed only so
    // the root can take layout params from it.
    View root = inflater.inflate(R.layout.activity_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // If rv_res is missing, the block exits with id equal to R.id.rv_res; the button found just
    // before is discarded.
    missingId: {
      id = R.id.fab_add_res;
      FloatingActionButton fabAddRes = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRes == null) {
        break missingId;
      }

      id = R.id.rv_res;
      RecyclerView rvRes = ViewBindings.findChildViewById(rootView, id);
      if (rvRes == null) {
        break missingId;
      }

      id = R.id.tv_res_hint;
      TextView tvResHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResHint == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a root that is not a ScrollView fails here
      // with ClassCastException.
      return new ActivityResourceBinding((ScrollView) rootView, fabAddRes, rvRes, tvResHint);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
