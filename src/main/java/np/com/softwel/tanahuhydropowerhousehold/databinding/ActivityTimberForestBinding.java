/*
 * Holds typed references to the views in activity_timber_forest, which has two parallel sets under
 * one ScrollView: a timber list and a processed-product list, each with its own add button and
 * hint text. inflate builds the layout and delegates to bind, which resolves all six children by
 * ID and constructs the binding only if every lookup succeeds. The root passed to bind must be a
 * ScrollView, since it is cast directly.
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
 * Binding for activity_timber_forest: timber and processed-product lists, add buttons, hints.
 */
public final class ActivityTimberForestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddProcessedProduct;

  @NonNull
  public final FloatingActionButton fabAddTimber;

  @NonNull
  public final RecyclerView rvProcessedProduct;

  @NonNull
  public final RecyclerView rvTimber;

  @NonNull
  public final TextView tvProcessedProductHint;

  @NonNull
  public final TextView tvTimberHint;

  private ActivityTimberForestBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddProcessedProduct,
      @NonNull FloatingActionButton fabAddTimber, @NonNull RecyclerView rvProcessedProduct,
      @NonNull RecyclerView rvTimber, @NonNull TextView tvProcessedProductHint,
      @NonNull TextView tvTimberHint) {
    this.rootView = rootView;
    this.fabAddProcessedProduct = fabAddProcessedProduct;
    this.fabAddTimber = fabAddTimber;
    this.rvProcessedProduct = rvProcessedProduct;
    this.rvTimber = rvTimber;
    this.tvProcessedProductHint = tvProcessedProductHint;
    this.tvTimberHint = tvTimberHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimberForestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimberForestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout's own root; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_timber_forest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimberForestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, both buttons, then both lists, then both hints, and the first
    // miss stops the rest: if rv_timber and tv_timber_hint were both absent, the exception would
    // name only rv_timber.
    missingId: {
      id = R.id.fab_add_processed_product;
      FloatingActionButton fabAddProcessedProduct = ViewBindings.findChildViewById(rootView, id);
      if (fabAddProcessedProduct == null) {
        break missingId;
      }

      id = R.id.fab_add_timber;
      FloatingActionButton fabAddTimber = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTimber == null) {
        break missingId;
      }

      id = R.id.rv_processed_product;
      RecyclerView rvProcessedProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProcessedProduct == null) {
        break missingId;
      }

      id = R.id.rv_timber;
      RecyclerView rvTimber = ViewBindings.findChildViewById(rootView, id);
      if (rvTimber == null) {
        break missingId;
      }

      id = R.id.tv_processed_product_hint;
      TextView tvProcessedProductHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessedProductHint == null) {
        break missingId;
      }

      id = R.id.tv_timber_hint;
      TextView tvTimberHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimberHint == null) {
        break missingId;
      }

      // All six views are non-null at this point, matching the NonNull fields they fill.
      return new ActivityTimberForestBinding((ScrollView) rootView, fabAddProcessedProduct,
          fabAddTimber, rvProcessedProduct, rvTimber, tvProcessedProductHint, tvTimberHint);
    }
    // id still holds the ID that failed, so getResourceName yields its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
