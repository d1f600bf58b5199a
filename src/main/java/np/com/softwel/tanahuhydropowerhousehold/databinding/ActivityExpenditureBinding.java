/*
 * Wraps activity_expenditure so the ScrollView root and its three required children (an add
 * button, a RecyclerView and a hint TextView) are reachable as final fields. Inflation always
 * passes through bind, which checks each id in turn and builds the binding only after all three
 * are found. Otherwise it throws with the missing id's resource name.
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

/** Binds activity_expenditure: ScrollView root with the add button, the list and its hint text. */
public final class ActivityExpenditureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddExp;

  @NonNull
  public final RecyclerView rvExp;

  @NonNull
  public final TextView tvExpHint;

  private ActivityExpenditureBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddExp, @NonNull RecyclerView rvExp,
      @NonNull TextView tvExpHint) {
    this.rootView = rootView;
    this.fabAddExp = fabAddExp;
    this.rvExp = rvExp;
    this.tvExpHint = tvExpHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenditureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenditureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root itself. A given parent only lends
    // layout parameters, and the manual add below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_expenditure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenditureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the first missing view.
    missingId: {
      id = R.id.fab_add_exp;
      FloatingActionButton fabAddExp = ViewBindings.findChildViewById(rootView, id);
      if (fabAddExp == null) {
        break missingId;
      }

      id = R.id.rv_exp;
      RecyclerView rvExp = ViewBindings.findChildViewById(rootView, id);
      if (rvExp == null) {
        break missingId;
      }

      id = R.id.tv_exp_hint;
      TextView tvExpHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExpHint == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a ScrollView.
      return new ActivityExpenditureBinding((ScrollView) rootView, fabAddExp, rvExp,
          tvExpHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
