/*
 * Turns the activity_domestic_animal layout into an object holding its ScrollView root plus two
 * list areas, each with a RecyclerView, an add button and a hint TextView. Callers inflate or bind
 * once, then reach the six children through final fields. bind resolves every id before calling
 * the constructor, so a binding exists only when all six views are present. Otherwise it throws,
 * naming the first view that is missing.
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
 * Binding for activity_domestic_animal: the animal and product lists, their add buttons and hints.
 */
public final class ActivityDomesticAnimalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddDaProducts;

  @NonNull
  public final FloatingActionButton fabAddDomesticAnimal;

  @NonNull
  public final RecyclerView rvCattle;

  @NonNull
  public final RecyclerView rvDaProducts;

  @NonNull
  public final TextView tvDaHint;

  @NonNull
  public final TextView tvDaProductsHint;

  private ActivityDomesticAnimalBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddDaProducts,
      @NonNull FloatingActionButton fabAddDomesticAnimal, @NonNull RecyclerView rvCattle,
      @NonNull RecyclerView rvDaProducts, @NonNull TextView tvDaHint,
      @NonNull TextView tvDaProductsHint) {
    this.rootView = rootView;
    this.fabAddDaProducts = fabAddDaProducts;
    this.fabAddDomesticAnimal = fabAddDomesticAnimal;
    this.rvCattle = rvCattle;
    this.rvDaProducts = rvDaProducts;
    this.tvDaHint = tvDaHint;
    this.tvDaProductsHint = tvDaProductsHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDomesticAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDomesticAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching is done separately
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_domestic_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDomesticAnimalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If both rv_cattle and tv_da_hint were
    // absent, only rv_cattle would be reported.
    missingId: {
      id = R.id.fab_add_da_products;
      FloatingActionButton fabAddDaProducts = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDaProducts == null) {
        break missingId;
      }

      id = R.id.fab_add_domestic_animal;
      FloatingActionButton fabAddDomesticAnimal = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDomesticAnimal == null) {
        break missingId;
      }

      id = R.id.rv_cattle;
      RecyclerView rvCattle = ViewBindings.findChildViewById(rootView, id);
      if (rvCattle == null) {
        break missingId;
      }

      id = R.id.rv_da_products;
      RecyclerView rvDaProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvDaProducts == null) {
        break missingId;
      }

      id = R.id.tv_da_hint;
      TextView tvDaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDaHint == null) {
        break missingId;
      }

      id = R.id.tv_da_products_hint;
      TextView tvDaProductsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDaProductsHint == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The cast requires the layout's root
      // element to be a ScrollView.
      return new ActivityDomesticAnimalBinding((ScrollView) rootView, fabAddDaProducts,
          fabAddDomesticAnimal, rvCattle, rvDaProducts, tvDaHint, tvDaProductsHint);
    }
    // id still holds the id of the failed lookup. getResourceName turns it into a package:id/name
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
