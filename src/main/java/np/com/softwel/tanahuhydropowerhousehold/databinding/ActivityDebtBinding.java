/*
 * Turns the activity_debt layout into an object that exposes its ScrollView root and three
 * required children as typed fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and constructs the binding only when all of them are found,
 * so no instance ever has a missing view.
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

/** Binds activity_debt: ScrollView root with the add button, the list and its hint text. */
public final class ActivityDebtBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddDebt;

  @NonNull
  public final RecyclerView rvDebt;

  @NonNull
  public final TextView tvDebtHint;

  private ActivityDebtBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddDebt, @NonNull RecyclerView rvDebt,
      @NonNull TextView tvDebtHint) {
    this.rootView = rootView;
    this.fabAddDebt = fabAddDebt;
    this.rvDebt = rvDebt;
    this.tvDebtHint = tvDebtHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so inflate returns the inflated root itself. When attachToParent is
    // true, the root is added to the parent just below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebtBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view.
    missingId: {
      id = R.id.fab_add_debt;
      FloatingActionButton fabAddDebt = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDebt == null) {
        break missingId;
      }

      id = R.id.rv_debt;
      RecyclerView rvDebt = ViewBindings.findChildViewById(rootView, id);
      if (rvDebt == null) {
        break missingId;
      }

      id = R.id.tv_debt_hint;
      TextView tvDebtHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDebtHint == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView.
      return new ActivityDebtBinding((ScrollView) rootView, fabAddDebt, rvDebt,
          tvDebtHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
