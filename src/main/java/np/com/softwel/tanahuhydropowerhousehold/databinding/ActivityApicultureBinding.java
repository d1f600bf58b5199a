/*
 * Binds activity_apiculture to typed fields. The one-argument inflate delegates with no parent.
 * The three-argument form inflates detached, attaches only on request, and returns bind's result.
 * bind checks the three views in field order, and the first id it cannot find ends in a
 * NullPointerException carrying that id's resource name. Only when all three are present is a
 * binding built around the ScrollView root.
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
 * Binding for activity_apiculture: the add button, the list and its hint.
 */
public final class ActivityApicultureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddApiculture;

  @NonNull
  public final RecyclerView rvApiculture;

  @NonNull
  public final TextView tvApicultureHint;

  private ActivityApicultureBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddApiculture, @NonNull RecyclerView rvApiculture,
      @NonNull TextView tvApicultureHint) {
    this.rootView = rootView;
    this.fabAddApiculture = fabAddApiculture;
    this.rvApiculture = rvApiculture;
    this.tvApicultureHint = tvApicultureHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApicultureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApicultureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the layout's top view rather than parent, which the
    // ScrollView cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_apiculture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApicultureBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the absent view's id.
    missingId: {
      id = R.id.fab_add_apiculture;
      FloatingActionButton fabAddApiculture = ViewBindings.findChildViewById(rootView, id);
      if (fabAddApiculture == null) {
        break missingId;
      }

      id = R.id.rv_apiculture;
      RecyclerView rvApiculture = ViewBindings.findChildViewById(rootView, id);
      if (rvApiculture == null) {
        break missingId;
      }

      id = R.id.tv_apiculture_hint;
      TextView tvApicultureHint = ViewBindings.findChildViewById(rootView, id);
      if (tvApicultureHint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ScrollView throws
      // ClassCastException.
      return new ActivityApicultureBinding((ScrollView) rootView, fabAddApiculture, rvApiculture,
          tvApicultureHint);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
