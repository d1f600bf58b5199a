/*
 * Binds the add button, list and hint text of activity_member_professional_associations to typed
 * public final fields, so the screen can wire them without searching the view tree again. Both
 * ways of inflating lead into bind, which looks up each view by ID. It stops at the first view
 * that is absent and throws with its resource name. Otherwise it passes all three to the private
 * constructor, so no field of a returned binding is null.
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
 * Binding for activity_member_professional_associations: ScrollView root, add button, list, hint.
 */
public final class ActivityMemberProfessionalAssociationsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddMpa;

  @NonNull
  public final RecyclerView rvMpa;

  @NonNull
  public final TextView tvMpaHint;

  private ActivityMemberProfessionalAssociationsBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddMpa, @NonNull RecyclerView rvMpa,
      @NonNull TextView tvMpaHint) {
    this.rootView = rootView;
    this.fabAddMpa = fabAddMpa;
    this.rvMpa = rvMpa;
    this.tvMpaHint = tvMpaHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberProfessionalAssociationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberProfessionalAssociationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and never lets the inflater attach. Attaching
    // happens below, and asking for it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_member_professional_associations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberProfessionalAssociationsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: any null lookup breaks straight to the shared
    // throw after it and skips the remaining lookups.
    missingId: {
      id = R.id.fab_add_mpa;
      // A view found under this ID that is not a FloatingActionButton throws ClassCastException
      // here, because the generic lookup casts to the declared type.
      FloatingActionButton fabAddMpa = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMpa == null) {
        break missingId;
      }

      id = R.id.rv_mpa;
      RecyclerView rvMpa = ViewBindings.findChildViewById(rootView, id);
      if (rvMpa == null) {
        break missingId;
      }

      id = R.id.tv_mpa_hint;
      TextView tvMpaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMpaHint == null) {
        break missingId;
      }

      return new ActivityMemberProfessionalAssociationsBinding((ScrollView) rootView,
          fabAddMpa, rvMpa, tvMpaHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
