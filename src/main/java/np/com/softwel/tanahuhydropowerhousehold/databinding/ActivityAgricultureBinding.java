/*
 * Gives typed access to three required views of activity_agriculture. Both inflate overloads end
 * in bind, which looks each view up by id and wraps them with the ScrollView root. The first id
 * not found stops the lookup and throws a NullPointerException naming that resource, so a layout
 * lacking one of these ids fails when the binding is made.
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
 * Binding for activity_agriculture: the add button, the list and its hint.
 */
public final class ActivityAgricultureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddAgri;

  @NonNull
  public final RecyclerView rvAgri;

  @NonNull
  public final TextView tvAgriHint;

  private ActivityAgricultureBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddAgri, @NonNull RecyclerView rvAgri,
      @NonNull TextView tvAgriHint) {
    this.rootView = rootView;
    this.fabAddAgri = fabAddAgri;
    this.rvAgri = rvAgri;
    this.tvAgriHint = tvAgriHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgricultureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller installs getRoot() itself, as with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgricultureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and added by hand, so root is the layout's own top view,
    // which bind then casts.
    View root = inflater.inflate(R.layout.activity_agriculture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgricultureBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the id that was not found, for the error
    // message below.
    missingId: {
      id = R.id.fab_add_agri;
      FloatingActionButton fabAddAgri = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAgri == null) {
        break missingId;
      }

      id = R.id.rv_agri;
      RecyclerView rvAgri = ViewBindings.findChildViewById(rootView, id);
      if (rvAgri == null) {
        break missingId;
      }

      id = R.id.tv_agri_hint;
      TextView tvAgriHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAgriHint == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView.
      return new ActivityAgricultureBinding((ScrollView) rootView, fabAddAgri, rvAgri, tvAgriHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
