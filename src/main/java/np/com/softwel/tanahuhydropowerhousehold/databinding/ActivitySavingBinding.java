/*
 * Gives typed access to the activity_saving views: an add button, a RecyclerView and its hint
 * TextView under a ScrollView root. Both inflate overloads build the view tree and pass its root
 * to bind, which finds each child by ID and constructs the binding only when all three exist. The
 * root must be a ScrollView or the cast in bind fails, and a missing child throws a
 * NullPointerException naming its ID.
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

/** Binds activity_saving: ScrollView root with the add button, the list and its hint text. */
public final class ActivitySavingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddSaving;

  @NonNull
  public final RecyclerView rvSaving;

  @NonNull
  public final TextView tvSavingHint;

  private ActivitySavingBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddSaving, @NonNull RecyclerView rvSaving,
      @NonNull TextView tvSavingHint) {
    this.rootView = rootView;
    this.fabAddSaving = fabAddSaving;
    this.rvSaving = rvSaving;
    this.tvSavingHint = tvSavingHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind always receives the inflated root rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_saving, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent despite the Nullable mark, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID of the first missing view.
    missingId: {
      id = R.id.fab_add_saving;
      FloatingActionButton fabAddSaving = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSaving == null) {
        break missingId;
      }

      id = R.id.rv_saving;
      RecyclerView rvSaving = ViewBindings.findChildViewById(rootView, id);
      if (rvSaving == null) {
        break missingId;
      }

      id = R.id.tv_saving_hint;
      TextView tvSavingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingHint == null) {
        break missingId;
      }

      return new ActivitySavingBinding((ScrollView) rootView, fabAddSaving, rvSaving,
          tvSavingHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
