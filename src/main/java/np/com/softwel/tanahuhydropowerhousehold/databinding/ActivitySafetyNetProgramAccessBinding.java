/*
 * Binds the safety net program access layout, a ScrollView root holding a floating action button,
 * a RecyclerView and a hint TextView. inflate builds R.layout.activity_safety_net_program_access
 * and passes the root to bind. bind finds the three children in a fixed order and builds the
 * binding, or throws naming the first id that is missing.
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
 * The private constructor means only bind creates instances, after checking each view.
 */
public final class ActivitySafetyNetProgramAccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddSnp;

  @NonNull
  public final RecyclerView rvSnp;

  @NonNull
  public final TextView tvSnpHint;

  private ActivitySafetyNetProgramAccessBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddSnp, @NonNull RecyclerView rvSnp,
      @NonNull TextView tvSnpHint) {
    this.rootView = rootView;
    this.fabAddSnp = fabAddSnp;
    this.rvSnp = rvSnp;
    this.tvSnpHint = tvSnpHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyNetProgramAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivitySafetyNetProgramAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false so that root is this layout's own ScrollView; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_safety_net_program_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyNetProgramAccessBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Setting id before each lookup means that if both rv_snp and tv_snp_hint are absent, rv_snp
    // is reported, because it is checked first.
    missingId: {
      id = R.id.fab_add_snp;
      FloatingActionButton fabAddSnp = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSnp == null) {
        break missingId;
      }

      id = R.id.rv_snp;
      RecyclerView rvSnp = ViewBindings.findChildViewById(rootView, id);
      if (rvSnp == null) {
        break missingId;
      }

      id = R.id.tv_snp_hint;
      TextView tvSnpHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSnpHint == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only once every child has been found.
      return new ActivitySafetyNetProgramAccessBinding((ScrollView) rootView, fabAddSnp, rvSnp,
          tvSnpHint);
    }
    // Converts the failing id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
