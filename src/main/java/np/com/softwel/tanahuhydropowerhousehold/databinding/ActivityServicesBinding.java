/*
 * Provides typed references to the views in activity_services, a ScrollView holding an add button,
 * a RecyclerView and a hint TextView. inflate builds the layout and defers to bind, which checks
 * the three children in order and returns a binding only if every one is found. Otherwise it
 * throws a NullPointerException carrying the missing resource name. bind casts its argument to
 * ScrollView, so only the root of this layout should be passed in.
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
 * Binding for activity_services: ScrollView root, add button, list and hint.
 */
public final class ActivityServicesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddSer;

  @NonNull
  public final RecyclerView rvSer;

  @NonNull
  public final TextView tvSerHint;

  private ActivityServicesBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddSer, @NonNull RecyclerView rvSer,
      @NonNull TextView tvSerHint) {
    this.rootView = rootView;
    this.fabAddSer = fabAddSer;
    this.rvSer = rvSer;
    this.tvSerHint = tvSerHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false together mean the root is created without a container's layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of by inflate, so root is always the layout's own
    // top view.
    View root = inflater.inflate(R.layout.activity_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_add_ser;
      FloatingActionButton fabAddSer = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSer == null) {
        break missingId;
      }

      id = R.id.rv_ser;
      RecyclerView rvSer = ViewBindings.findChildViewById(rootView, id);
      if (rvSer == null) {
        break missingId;
      }

      id = R.id.tv_ser_hint;
      TextView tvSerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSerHint == null) {
        break missingId;
      }

      return new ActivityServicesBinding((ScrollView) rootView,
          fabAddSer, rvSer, tvSerHint);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
