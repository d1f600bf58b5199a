/*
 * Finds the add button, list and hint text of activity_lb_other once and keeps them as public
 * final fields, so the screen's code reads them without searching the tree again. bind is the only
 * way to build an instance, and both inflate overloads end there. It either passes all three views
 * to the private constructor or throws, naming the first ID it could not find.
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

/** Binds activity_lb_other: ScrollView root with the add button, the list and its hint text. */
public final class ActivityLbOtherBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddLbo;

  @NonNull
  public final RecyclerView rvLbo;

  @NonNull
  public final TextView tvLboHint;

  private ActivityLbOtherBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddLbo, @NonNull RecyclerView rvLbo,
      @NonNull TextView tvLboHint) {
    this.rootView = rootView;
    this.fabAddLbo = fabAddLbo;
    this.rvLbo = rvLbo;
    this.tvLboHint = tvLboHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLbOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLbOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the layout's own ScrollView. The manual
    // addView below attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lb_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLbOtherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fab_add_lbo, then rv_lbo, then tv_lbo_hint. If both the list and the hint are
    // absent, only rv_lbo is named, because the block exits at the first null.
    missingId: {
      id = R.id.fab_add_lbo;
      FloatingActionButton fabAddLbo = ViewBindings.findChildViewById(rootView, id);
      if (fabAddLbo == null) {
        break missingId;
      }

      id = R.id.rv_lbo;
      RecyclerView rvLbo = ViewBindings.findChildViewById(rootView, id);
      if (rvLbo == null) {
        break missingId;
      }

      id = R.id.tv_lbo_hint;
      TextView tvLboHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLboHint == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the inflated root is another view
      // type.
      return new ActivityLbOtherBinding((ScrollView) rootView, fabAddLbo, rvLbo,
          tvLboHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
