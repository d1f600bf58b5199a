/*
 * Connects activity_credit to typed fields for its three required views. inflate produces a
 * detached tree, optionally adds it to parent, and hands it to bind. bind finds each view by id in
 * field order. If one is absent, it throws a NullPointerException with that id's resource name
 * instead of returning a partial binding. The root is kept privately and returned by getRoot as a
 * ScrollView.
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

/** Binds activity_credit: ScrollView root with the add button, the list and its hint text. */
public final class ActivityCreditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddCredit;

  @NonNull
  public final RecyclerView rvCredit;

  @NonNull
  public final TextView tvCreditHint;

  private ActivityCreditBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddCredit, @NonNull RecyclerView rvCredit,
      @NonNull TextView tvCreditHint) {
    this.rootView = rootView;
    this.fabAddCredit = fabAddCredit;
    this.rvCredit = rvCredit;
    this.tvCreditHint = tvCreditHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller puts getRoot() on screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root even when parent is given, and
    // that root is what bind casts.
    View root = inflater.inflate(R.layout.activity_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.fab_add_credit;
      FloatingActionButton fabAddCredit = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCredit == null) {
        break missingId;
      }

      id = R.id.rv_credit;
      RecyclerView rvCredit = ViewBindings.findChildViewById(rootView, id);
      if (rvCredit == null) {
        break missingId;
      }

      id = R.id.tv_credit_hint;
      TextView tvCreditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditHint == null) {
        break missingId;
      }

      // The root cast holds only if activity_credit's top element is a ScrollView.
      return new ActivityCreditBinding((ScrollView) rootView, fabAddCredit, rvCredit,
          tvCreditHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
