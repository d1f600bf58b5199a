/*
 * Resolves the add button, list and hint view of activity_member_community_association once and
 * keeps them in public final fields for the screen's code. The two inflate methods build the view
 * tree and hand its root to bind. bind is the only caller of the private constructor, so a binding
 * exists only when all three views were found; otherwise an exception names the first missing ID.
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
 * Binding for activity_member_community_association: ScrollView root, add button, list and hint.
 */
public final class ActivityMemberCommunityAssociationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddMca;

  @NonNull
  public final RecyclerView rvMca;

  @NonNull
  public final TextView tvMcaHint;

  private ActivityMemberCommunityAssociationBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddMca, @NonNull RecyclerView rvMca,
      @NonNull TextView tvMcaHint) {
    this.rootView = rootView;
    this.fabAddMca = fabAddMca;
    this.rvMca = rvMca;
    this.tvMcaHint = tvMcaHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCommunityAssociationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container. It stays
    // detached until the caller attaches it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCommunityAssociationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_community_association, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCommunityAssociationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. The id variable is reassigned before each lookup, so after a
    // break it identifies exactly the view that returned null.
    missingId: {
      id = R.id.fab_add_mca;
      FloatingActionButton fabAddMca = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMca == null) {
        break missingId;
      }

      id = R.id.rv_mca;
      RecyclerView rvMca = ViewBindings.findChildViewById(rootView, id);
      if (rvMca == null) {
        break missingId;
      }

      id = R.id.tv_mca_hint;
      TextView tvMcaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMcaHint == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a ScrollView throws
      // ClassCastException at this cast.
      return new ActivityMemberCommunityAssociationBinding((ScrollView) rootView,
          fabAddMca, rvMca, tvMcaHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
