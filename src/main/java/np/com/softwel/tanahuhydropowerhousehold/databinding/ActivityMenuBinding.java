/*
 * Gathers the 25 buttons of activity_menu into public final fields, so the menu screen can attach
 * a handler to each without searching the view tree. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up the buttons one ID at a time in alphabetical order and
 * calls the private constructor only once all have been found. If any button is absent, bind
 * throws with that button's resource name. A binding that exists therefore always has every button
 * set, and no field changes after construction.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerhousehold.R;

/**
 * Binding for activity_menu: a ScrollView root with the 25 section buttons.
 */
public final class ActivityMenuBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the root to ScrollView before storing it, so a
   * layout whose root is another view type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each button field is assigned once in the constructor and never reassigned. The binding keeps
   * references only, so a listener set on a button stays with the view itself.
   */
  @NonNull
  public final Button btnAgri;

  @NonNull
  public final Button btnApiculture;

  @NonNull
  public final Button btnCattle;

  @NonNull
  public final Button btnCredits;

  @NonNull
  public final Button btnDebt;

  @NonNull
  public final Button btnExpenditure;

  @NonNull
  public final Button btnFamilyComp;

  @NonNull
  public final Button btnFinancialCapital;

  @NonNull
  public final Button btnFishing;

  @NonNull
  public final Button btnHumanCapital;

  @NonNull
  public final Button btnHunting;

  @NonNull
  public final Button btnLb;

  @NonNull
  public final Button btnLbo;

  @NonNull
  public final Button btnMca;

  @NonNull
  public final Button btnMpa;

  @NonNull
  public final Button btnNlb;

  @NonNull
  public final Button btnPhysicalCapital;

  @NonNull
  public final Button btnResidency;

  @NonNull
  public final Button btnResources;

  @NonNull
  public final Button btnSafetyNetProgram;

  @NonNull
  public final Button btnSaving;

  @NonNull
  public final Button btnServices;

  @NonNull
  public final Button btnSocialCapital;

  @NonNull
  public final Button btnTimberForest;

  @NonNull
  public final Button btnVocationalTraining;

  /**
   * Only bind calls this. All 25 view parameters are Buttons, so the compiler cannot catch two
   * swapped arguments. The call in bind must list them in exactly this order for each field to get
   * its own button.
   */
  private ActivityMenuBinding(@NonNull ScrollView rootView, @NonNull Button btnAgri,
      @NonNull Button btnApiculture, @NonNull Button btnCattle, @NonNull Button btnCredits,
      @NonNull Button btnDebt, @NonNull Button btnExpenditure, @NonNull Button btnFamilyComp,
      @NonNull Button btnFinancialCapital, @NonNull Button btnFishing,
      @NonNull Button btnHumanCapital, @NonNull Button btnHunting, @NonNull Button btnLb,
      @NonNull Button btnLbo, @NonNull Button btnMca, @NonNull Button btnMpa,
      @NonNull Button btnNlb, @NonNull Button btnPhysicalCapital, @NonNull Button btnResidency,
      @NonNull Button btnResources, @NonNull Button btnSafetyNetProgram, @NonNull Button btnSaving,
      @NonNull Button btnServices, @NonNull Button btnSocialCapital,
      @NonNull Button btnTimberForest, @NonNull Button btnVocationalTraining) {
    this.rootView = rootView;
    this.btnAgri = btnAgri;
    this.btnApiculture = btnApiculture;
    this.btnCattle = btnCattle;
    this.btnCredits = btnCredits;
    this.btnDebt = btnDebt;
    this.btnExpenditure = btnExpenditure;
    this.btnFamilyComp = btnFamilyComp;
    this.btnFinancialCapital = btnFinancialCapital;
    this.btnFishing = btnFishing;
    this.btnHumanCapital = btnHumanCapital;
    this.btnHunting = btnHunting;
    this.btnLb = btnLb;
    this.btnLbo = btnLbo;
    this.btnMca = btnMca;
    this.btnMpa = btnMpa;
    this.btnNlb = btnNlb;
    this.btnPhysicalCapital = btnPhysicalCapital;
    this.btnResidency = btnResidency;
    this.btnResources = btnResources;
    this.btnSafetyNetProgram = btnSafetyNetProgram;
    this.btnSaving = btnSaving;
    this.btnServices = btnServices;
    this.btnSocialCapital = btnSocialCapital;
    this.btnTimberForest = btnTimberForest;
    this.btnVocationalTraining = btnVocationalTraining;
  }

  /**
   * Narrows the interface's View return type to ScrollView, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is created without layout parameters from a
    // container. It stays detached until the caller adds it, for instance with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself. The parent,
    // when given, only supplies layout parameters. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it still identifies the button that
    // was not found.
    int id;
    // Any null result breaks out of this labeled block to the single throw after it and skips
    // every lookup below. Lookups run in alphabetical ID order, so if btn_debt and btn_saving were
    // both absent, only btn_debt would be reported.
    missingId: {
      id = R.id.btn_agri;
      // The result is cast to Button at the assignment, so an ID attached to a view of another
      // class throws ClassCastException here instead of the missing-ID exception.
      Button btnAgri = ViewBindings.findChildViewById(rootView, id);
      if (btnAgri == null) {
        break missingId;
      }

      id = R.id.btn_apiculture;
      Button btnApiculture = ViewBindings.findChildViewById(rootView, id);
      if (btnApiculture == null) {
        break missingId;
      }

      id = R.id.btn_cattle;
      Button btnCattle = ViewBindings.findChildViewById(rootView, id);
      if (btnCattle == null) {
        break missingId;
      }

      id = R.id.btn_credits;
      Button btnCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnCredits == null) {
        break missingId;
      }

      id = R.id.btn_debt;
      Button btnDebt = ViewBindings.findChildViewById(rootView, id);
      if (btnDebt == null) {
        break missingId;
      }

      id = R.id.btn_expenditure;
      Button btnExpenditure = ViewBindings.findChildViewById(rootView, id);
      if (btnExpenditure == null) {
        break missingId;
      }

      id = R.id.btn_family_comp;
      Button btnFamilyComp = ViewBindings.findChildViewById(rootView, id);
      if (btnFamilyComp == null) {
        break missingId;
      }

      id = R.id.btn_financial_capital;
      Button btnFinancialCapital = ViewBindings.findChildViewById(rootView, id);
      if (btnFinancialCapital == null) {
        break missingId;
      }

      id = R.id.btn_fishing;
      Button btnFishing = ViewBindings.findChildViewById(rootView, id);
      if (btnFishing == null) {
        break missingId;
      }

      id = R.id.btn_human_capital;
      Button btnHumanCapital = ViewBindings.findChildViewById(rootView, id);
      if (btnHumanCapital == null) {
        break missingId;
      }

      id = R.id.btn_hunting;
      Button btnHunting = ViewBindings.findChildViewById(rootView, id);
      if (btnHunting == null) {
        break missingId;
      }

      // btn_lb, btn_lbo and btn_nlb are three distinct IDs, each looked up on its own. The layout
      // must define all of them for bind to succeed.
      id = R.id.btn_lb;
      Button btnLb = ViewBindings.findChildViewById(rootView, id);
      if (btnLb == null) {
        break missingId;
      }

      id = R.id.btn_lbo;
      Button btnLbo = ViewBindings.findChildViewById(rootView, id);
      if (btnLbo == null) {
        break missingId;
      }

      id = R.id.btn_mca;
      Button btnMca = ViewBindings.findChildViewById(rootView, id);
      if (btnMca == null) {
        break missingId;
      }

      id = R.id.btn_mpa;
      Button btnMpa = ViewBindings.findChildViewById(rootView, id);
      if (btnMpa == null) {
        break missingId;
      }

      id = R.id.btn_nlb;
      Button btnNlb = ViewBindings.findChildViewById(rootView, id);
      if (btnNlb == null) {
        break missingId;
      }

      id = R.id.btn_physical_capital;
      Button btnPhysicalCapital = ViewBindings.findChildViewById(rootView, id);
      if (btnPhysicalCapital == null) {
        break missingId;
      }

      id = R.id.btn_residency;
      Button btnResidency = ViewBindings.findChildViewById(rootView, id);
      if (btnResidency == null) {
        break missingId;
      }

      id = R.id.btn_resources;
      Button btnResources = ViewBindings.findChildViewById(rootView, id);
      if (btnResources == null) {
        break missingId;
      }

      id = R.id.btn_safety_net_program;
      Button btnSafetyNetProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnSafetyNetProgram == null) {
        break missingId;
      }

      id = R.id.btn_saving;
      Button btnSaving = ViewBindings.findChildViewById(rootView, id);
      if (btnSaving == null) {
        break missingId;
      }

      id = R.id.btn_services;
      Button btnServices = ViewBindings.findChildViewById(rootView, id);
      if (btnServices == null) {
        break missingId;
      }

      id = R.id.btn_social_capital;
      Button btnSocialCapital = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialCapital == null) {
        break missingId;
      }

      id = R.id.btn_timber_forest;
      Button btnTimberForest = ViewBindings.findChildViewById(rootView, id);
      if (btnTimberForest == null) {
        break missingId;
      }

      id = R.id.btn_vocational_training;
      Button btnVocationalTraining = ViewBindings.findChildViewById(rootView, id);
      if (btnVocationalTraining == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null views, which the private constructor
      // takes as given.
      return new ActivityMenuBinding((ScrollView) rootView, btnAgri, btnApiculture, btnCattle,
          btnCredits, btnDebt, btnExpenditure, btnFamilyComp, btnFinancialCapital, btnFishing,
          btnHumanCapital, btnHunting, btnLb, btnLbo, btnMca, btnMpa, btnNlb, btnPhysicalCapital,
          btnResidency, btnResources, btnSafetyNetProgram, btnSaving, btnServices, btnSocialCapital,
          btnTimberForest, btnVocationalTraining);
    }
    // Converts the remembered ID to its resource name. For example, a missing
    // btn_vocational_training, the last lookup, yields a message ending in
    // "<package>:id/btn_vocational_training" after all 24 earlier buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
