/*
 * Binds the activity_physical_capital layout to typed references so that callers can reach each
 * widget without calling findViewById themselves. Control enters through one of the inflate
 * methods, which inflate the layout and hand the root to bind. Alternatively, an already-inflated
 * root is passed straight to bind. bind looks up every required child by id in a fixed order and
 * stops at the first one it cannot find. Only when all lookups succeed does it call the private
 * constructor, which stores the references in final fields. The result is that a binding object
 * either holds every view or is never created at all.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner;
import np.com.softwel.tanahuhydropowerhousehold.R;

/** Binds activity_physical_capital: ScrollView root holding the physical capital form, lists and buttons. */
public final class ActivityPhysicalCapitalBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind fills it by casting whatever root it was given, so the
   * layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is final and marked NonNull. That marking holds because bind reaches
   * the constructor only after each lookup has returned a non-null view, never a partial set.
   */
  @NonNull
  public final Button btnPhysicalSave;

  /**
   * The EditText fields hold the form's free-text and numeric inputs. This class reads none of
   * them and only exposes them, so any parsing or checking of their text happens in the calling
   * code.
   */
  @NonNull
  public final EditText etAdditionalServices;

  @NonNull
  public final EditText etAgriAana;

  @NonNull
  public final EditText etAgriMonthlyIncome;

  @NonNull
  public final EditText etAgriNumOfMonth;

  @NonNull
  public final EditText etAgriRopani;

  @NonNull
  public final EditText etChemicalPesticidesName;

  @NonNull
  public final EditText etFertilizerPerYear;

  @NonNull
  public final EditText etNewHomeSatisfactionWhy;

  @NonNull
  public final EditText etNoOfAgriculturalTools;

  @NonNull
  public final EditText etNoOfCars;

  @NonNull
  public final EditText etNoOfCattle;

  @NonNull
  public final EditText etNoOfMotorbikes;

  @NonNull
  public final EditText etNoOfStable;

  @NonNull
  public final EditText etNoOfTrees;

  @NonNull
  public final EditText etOtherRemainingMonthFoodManagement;

  @NonNull
  public final EditText etPresentHouseFacilities;

  @NonNull
  public final EditText etPreviousHouseFacilities;

  @NonNull
  public final EditText etReducedServices;

  @NonNull
  public final EditText etSpecifiedOtherAgriculturalLand;

  @NonNull
  public final EditText etThlAana;

  @NonNull
  public final EditText etThlMonthlyIncome;

  @NonNull
  public final EditText etThlNumOfMonth;

  @NonNull
  public final EditText etThlRopani;

  @NonNull
  public final EditText etTypeOfCattle;

  /**
   * Floating action buttons found by id. No click listeners are attached here, so the caller must
   * wire them up.
   */
  @NonNull
  public final FloatingActionButton fabAddAssets;

  @NonNull
  public final FloatingActionButton fabAddCrops;

  @NonNull
  public final FloatingActionButton fabAddFacility;

  /**
   * LinearLayout containers, exposed so that callers can act on a whole group of child views at
   * once. This class itself never changes their visibility or children.
   */
  @NonNull
  public final LinearLayout llAgriMonthlyIncome;

  @NonNull
  public final LinearLayout llAgriNumOfMonth;

  @NonNull
  public final LinearLayout llPc;

  @NonNull
  public final LinearLayout llThlMonthlyIncome;

  @NonNull
  public final LinearLayout llThlNumOfMonth;

  /**
   * Fields of the project's MultiSpinner type, bound exactly like the platform widgets. Their
   * element in the layout must be this class or a subclass of it, or bind fails on the cast.
   */
  @NonNull
  public final MultiSpinner mspLandAcquiredThl;

  @NonNull
  public final MultiSpinner mspOtherAgriculturalLand;

  /**
   * RecyclerView fields. Neither an adapter nor a layout manager is set here; the caller must
   * attach both before the lists can show anything.
   */
  @NonNull
  public final RecyclerView rvAssets;

  @NonNull
  public final RecyclerView rvCrops;

  @NonNull
  public final RecyclerView rvFacilities;

  /**
   * Spinner fields. No adapter or selection listener is set here, so the choices and the reaction
   * to a selection come from the caller.
   */
  @NonNull
  public final Spinner spFacilitiesBetterOrWorse;

  @NonNull
  public final Spinner spHouseBiggerOrSmaller;

  @NonNull
  public final Spinner spIrrigation;

  @NonNull
  public final Spinner spNewHomeSatisfaction;

  @NonNull
  public final Spinner spOwnFoodSufficient;

  @NonNull
  public final Spinner spPestControl;

  @NonNull
  public final Spinner spPresentFloorMaterial;

  @NonNull
  public final Spinner spPresentHouseType;

  @NonNull
  public final Spinner spPresentRoofMaterial;

  @NonNull
  public final Spinner spPresentUseOfBuilding;

  @NonNull
  public final Spinner spPresentWallMaterial;

  @NonNull
  public final Spinner spPrevFloorMaterial;

  @NonNull
  public final Spinner spPrevRoofMaterial;

  @NonNull
  public final Spinner spPrevUseOfBuilding;

  @NonNull
  public final Spinner spPrevWallMaterial;

  @NonNull
  public final Spinner spPreviousHouseType;

  @NonNull
  public final Spinner spRemainingMonthFoodManagement;

  @NonNull
  public final Spinner spStillCultivating;

  @NonNull
  public final Spinner spTypeOfFertilizerUsed;

  /**
   * Plain TextView fields. They are bound only so that callers can read or change their text.
   */
  @NonNull
  public final TextView tblLandAcquiredThl;

  @NonNull
  public final TextView tblOtherAgriculturalLand;

  @NonNull
  public final TextView tvFcHint;

  @NonNull
  public final TextView tvPaHint;

  @NonNull
  public final TextView tvPfHint;

  /**
   * Private so that bind is the only path to an instance. It does no checking of its own: it
   * trusts that bind passes every argument non-null, in the same order as the parameter list.
   */
  private ActivityPhysicalCapitalBinding(@NonNull ScrollView rootView,
      @NonNull Button btnPhysicalSave, @NonNull EditText etAdditionalServices,
      @NonNull EditText etAgriAana, @NonNull EditText etAgriMonthlyIncome,
      @NonNull EditText etAgriNumOfMonth, @NonNull EditText etAgriRopani,
      @NonNull EditText etChemicalPesticidesName, @NonNull EditText etFertilizerPerYear,
      @NonNull EditText etNewHomeSatisfactionWhy, @NonNull EditText etNoOfAgriculturalTools,
      @NonNull EditText etNoOfCars, @NonNull EditText etNoOfCattle,
      @NonNull EditText etNoOfMotorbikes, @NonNull EditText etNoOfStable,
      @NonNull EditText etNoOfTrees, @NonNull EditText etOtherRemainingMonthFoodManagement,
      @NonNull EditText etPresentHouseFacilities, @NonNull EditText etPreviousHouseFacilities,
      @NonNull EditText etReducedServices, @NonNull EditText etSpecifiedOtherAgriculturalLand,
      @NonNull EditText etThlAana, @NonNull EditText etThlMonthlyIncome,
      @NonNull EditText etThlNumOfMonth, @NonNull EditText etThlRopani,
      @NonNull EditText etTypeOfCattle, @NonNull FloatingActionButton fabAddAssets,
      @NonNull FloatingActionButton fabAddCrops, @NonNull FloatingActionButton fabAddFacility,
      @NonNull LinearLayout llAgriMonthlyIncome, @NonNull LinearLayout llAgriNumOfMonth,
      @NonNull LinearLayout llPc, @NonNull LinearLayout llThlMonthlyIncome,
      @NonNull LinearLayout llThlNumOfMonth, @NonNull MultiSpinner mspLandAcquiredThl,
      @NonNull MultiSpinner mspOtherAgriculturalLand, @NonNull RecyclerView rvAssets,
      @NonNull RecyclerView rvCrops, @NonNull RecyclerView rvFacilities,
      @NonNull Spinner spFacilitiesBetterOrWorse, @NonNull Spinner spHouseBiggerOrSmaller,
      @NonNull Spinner spIrrigation, @NonNull Spinner spNewHomeSatisfaction,
      @NonNull Spinner spOwnFoodSufficient, @NonNull Spinner spPestControl,
      @NonNull Spinner spPresentFloorMaterial, @NonNull Spinner spPresentHouseType,
      @NonNull Spinner spPresentRoofMaterial, @NonNull Spinner spPresentUseOfBuilding,
      @NonNull Spinner spPresentWallMaterial, @NonNull Spinner spPrevFloorMaterial,
      @NonNull Spinner spPrevRoofMaterial, @NonNull Spinner spPrevUseOfBuilding,
      @NonNull Spinner spPrevWallMaterial, @NonNull Spinner spPreviousHouseType,
      @NonNull Spinner spRemainingMonthFoodManagement, @NonNull Spinner spStillCultivating,
      @NonNull Spinner spTypeOfFertilizerUsed, @NonNull TextView tblLandAcquiredThl,
      @NonNull TextView tblOtherAgriculturalLand, @NonNull TextView tvFcHint,
      @NonNull TextView tvPaHint, @NonNull TextView tvPfHint) {
    // Straight field assignments with no copying or checking. Each field refers to the very view
    // object that lives in the inflated hierarchy.
    this.rootView = rootView;
    this.btnPhysicalSave = btnPhysicalSave;
    this.etAdditionalServices = etAdditionalServices;
    this.etAgriAana = etAgriAana;
    this.etAgriMonthlyIncome = etAgriMonthlyIncome;
    this.etAgriNumOfMonth = etAgriNumOfMonth;
    this.etAgriRopani = etAgriRopani;
    this.etChemicalPesticidesName = etChemicalPesticidesName;
    this.etFertilizerPerYear = etFertilizerPerYear;
    this.etNewHomeSatisfactionWhy = etNewHomeSatisfactionWhy;
    this.etNoOfAgriculturalTools = etNoOfAgriculturalTools;
    this.etNoOfCars = etNoOfCars;
    this.etNoOfCattle = etNoOfCattle;
    this.etNoOfMotorbikes = etNoOfMotorbikes;
    this.etNoOfStable = etNoOfStable;
    this.etNoOfTrees = etNoOfTrees;
    this.etOtherRemainingMonthFoodManagement = etOtherRemainingMonthFoodManagement;
    this.etPresentHouseFacilities = etPresentHouseFacilities;
    this.etPreviousHouseFacilities = etPreviousHouseFacilities;
    this.etReducedServices = etReducedServices;
    this.etSpecifiedOtherAgriculturalLand = etSpecifiedOtherAgriculturalLand;
    this.etThlAana = etThlAana;
    this.etThlMonthlyIncome = etThlMonthlyIncome;
    this.etThlNumOfMonth = etThlNumOfMonth;
    this.etThlRopani = etThlRopani;
    this.etTypeOfCattle = etTypeOfCattle;
    this.fabAddAssets = fabAddAssets;
    this.fabAddCrops = fabAddCrops;
    this.fabAddFacility = fabAddFacility;
    this.llAgriMonthlyIncome = llAgriMonthlyIncome;
    this.llAgriNumOfMonth = llAgriNumOfMonth;
    this.llPc = llPc;
    this.llThlMonthlyIncome = llThlMonthlyIncome;
    this.llThlNumOfMonth = llThlNumOfMonth;
    this.mspLandAcquiredThl = mspLandAcquiredThl;
    this.mspOtherAgriculturalLand = mspOtherAgriculturalLand;
    this.rvAssets = rvAssets;
    this.rvCrops = rvCrops;
    this.rvFacilities = rvFacilities;
    this.spFacilitiesBetterOrWorse = spFacilitiesBetterOrWorse;
    this.spHouseBiggerOrSmaller = spHouseBiggerOrSmaller;
    this.spIrrigation = spIrrigation;
    this.spNewHomeSatisfaction = spNewHomeSatisfaction;
    this.spOwnFoodSufficient = spOwnFoodSufficient;
    this.spPestControl = spPestControl;
    this.spPresentFloorMaterial = spPresentFloorMaterial;
    this.spPresentHouseType = spPresentHouseType;
    this.spPresentRoofMaterial = spPresentRoofMaterial;
    this.spPresentUseOfBuilding = spPresentUseOfBuilding;
    this.spPresentWallMaterial = spPresentWallMaterial;
    this.spPrevFloorMaterial = spPrevFloorMaterial;
    this.spPrevRoofMaterial = spPrevRoofMaterial;
    this.spPrevUseOfBuilding = spPrevUseOfBuilding;
    this.spPrevWallMaterial = spPrevWallMaterial;
    this.spPreviousHouseType = spPreviousHouseType;
    this.spRemainingMonthFoodManagement = spRemainingMonthFoodManagement;
    this.spStillCultivating = spStillCultivating;
    this.spTypeOfFertilizerUsed = spTypeOfFertilizerUsed;
    this.tblLandAcquiredThl = tblLandAcquiredThl;
    this.tblOtherAgriculturalLand = tblOtherAgriculturalLand;
    this.tvFcHint = tvFcHint;
    this.tvPaHint = tvPaHint;
    this.tvPfHint = tvPfHint;
  }

  /**
   * Meets the ViewBinding contract. It returns the same ScrollView on every call, which is the
   * view a caller passes to setContentView or adds to a container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. Because there is no parent, the inflater cannot
   * turn the root element's layout_ attributes into LayoutParams. The view that later receives the
   * root must supply its own params, as setContentView does.
   */
  @NonNull
  public static ActivityPhysicalCapitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional, but when attachToParent is true it must be non-null. Otherwise the
   * addView call below throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityPhysicalCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. Called with
    // true, LayoutInflater would return the parent rather than the new root, and bind needs the
    // root. Passing the parent still lets the root's layout_ attributes be resolved against it.
    View root = inflater.inflate(R.layout.activity_physical_capital, parent, false);
    // Attaches by hand only after inflation, so the root joins the parent as its last child in
    // either case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so the lookup rules and the failure behavior are the
    // same whichever entry point is used.
    return bind(root);
  }

  /**
   * Accepts a root view inflated from this layout by any means. The body is one labeled block.
   * Each lookup that returns null breaks out of the block to the error path, and full success
   * returns from inside it, so the code after the block runs only on failure.
   */
  @NonNull
  public static ActivityPhysicalCapitalBinding bind(@NonNull View rootView) {
    // Records the id of the lookup most recently attempted, which is why it is declared outside
    // the block. On failure it therefore holds exactly the id that was not found.
    int id;
    // The label gives a single exit for all lookups in place of a nested if for each one. A new
    // required view needs its own lookup-and-break pair here, a constructor parameter, a field,
    // and an argument at the matching position in the return statement.
    missingId: {
      // Lookups run in the same alphabetical order as the fields. The order matters only when
      // several ids are absent: the exception then names the first absent id in this sequence. For
      // example, if et_agri_aana and tv_pf_hint are both absent, only et_agri_aana is reported.
      id = R.id.btn_physical_save;
      // ViewBindings.findChildViewById searches the views under the given root. Its generic return
      // type is inferred from the variable's declared type. A view that has the right id but an
      // incompatible class therefore fails with a ClassCastException at this assignment rather
      // than producing null.
      Button btnPhysicalSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPhysicalSave == null) {
        break missingId;
      }

      // Same pattern as the button lookup, repeated for each EditText. Assigning id before each
      // lookup is what keeps the error message pointing at the current view rather than the
      // previous one.
      id = R.id.et_additional_services;
      EditText etAdditionalServices = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalServices == null) {
        break missingId;
      }

      id = R.id.et_agri_aana;
      EditText etAgriAana = ViewBindings.findChildViewById(rootView, id);
      if (etAgriAana == null) {
        break missingId;
      }

      id = R.id.et_agri_monthly_income;
      EditText etAgriMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (etAgriMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.et_agri_num_of_month;
      EditText etAgriNumOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (etAgriNumOfMonth == null) {
        break missingId;
      }

      id = R.id.et_agri_ropani;
      EditText etAgriRopani = ViewBindings.findChildViewById(rootView, id);
      if (etAgriRopani == null) {
        break missingId;
      }

      id = R.id.et_chemical_pesticides_name;
      EditText etChemicalPesticidesName = ViewBindings.findChildViewById(rootView, id);
      if (etChemicalPesticidesName == null) {
        break missingId;
      }

      id = R.id.et_fertilizer_per_year;
      EditText etFertilizerPerYear = ViewBindings.findChildViewById(rootView, id);
      if (etFertilizerPerYear == null) {
        break missingId;
      }

      id = R.id.et_new_home_satisfaction_why;
      EditText etNewHomeSatisfactionWhy = ViewBindings.findChildViewById(rootView, id);
      if (etNewHomeSatisfactionWhy == null) {
        break missingId;
      }

      id = R.id.et_no_of_agricultural_tools;
      EditText etNoOfAgriculturalTools = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfAgriculturalTools == null) {
        break missingId;
      }

      id = R.id.et_no_of_cars;
      EditText etNoOfCars = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfCars == null) {
        break missingId;
      }

      id = R.id.et_no_of_cattle;
      EditText etNoOfCattle = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfCattle == null) {
        break missingId;
      }

      id = R.id.et_no_of_motorbikes;
      EditText etNoOfMotorbikes = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfMotorbikes == null) {
        break missingId;
      }

      id = R.id.et_no_of_stable;
      EditText etNoOfStable = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfStable == null) {
        break missingId;
      }

      id = R.id.et_no_of_trees;
      EditText etNoOfTrees = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfTrees == null) {
        break missingId;
      }

      id = R.id.et_other_remaining_month_food_management;
      EditText etOtherRemainingMonthFoodManagement = ViewBindings.findChildViewById(rootView, id);
      if (etOtherRemainingMonthFoodManagement == null) {
        break missingId;
      }

      id = R.id.et_present_house_facilities;
      EditText etPresentHouseFacilities = ViewBindings.findChildViewById(rootView, id);
      if (etPresentHouseFacilities == null) {
        break missingId;
      }

      id = R.id.et_previous_house_facilities;
      EditText etPreviousHouseFacilities = ViewBindings.findChildViewById(rootView, id);
      if (etPreviousHouseFacilities == null) {
        break missingId;
      }

      id = R.id.et_reduced_services;
      EditText etReducedServices = ViewBindings.findChildViewById(rootView, id);
      if (etReducedServices == null) {
        break missingId;
      }

      id = R.id.et_specified_other_agricultural_land;
      EditText etSpecifiedOtherAgriculturalLand = ViewBindings.findChildViewById(rootView, id);
      if (etSpecifiedOtherAgriculturalLand == null) {
        break missingId;
      }

      id = R.id.et_thl_aana;
      EditText etThlAana = ViewBindings.findChildViewById(rootView, id);
      if (etThlAana == null) {
        break missingId;
      }

      id = R.id.et_thl_monthly_income;
      EditText etThlMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (etThlMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.et_thl_num_of_month;
      EditText etThlNumOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (etThlNumOfMonth == null) {
        break missingId;
      }

      // Worked case: if et_thl_ropani is absent, all earlier checks pass and id is set to
      // R.id.et_thl_ropani. The lookup then returns null and the break skips every remaining
      // lookup and the constructor. The exception message ends with that entry's resource name.
      id = R.id.et_thl_ropani;
      EditText etThlRopani = ViewBindings.findChildViewById(rootView, id);
      if (etThlRopani == null) {
        break missingId;
      }

      id = R.id.et_type_of_cattle;
      EditText etTypeOfCattle = ViewBindings.findChildViewById(rootView, id);
      if (etTypeOfCattle == null) {
        break missingId;
      }

      // The floating action buttons must be FloatingActionButton or a subclass. A plain Button
      // with this id would throw at the cast inside this assignment instead of taking the break.
      id = R.id.fab_add_assets;
      FloatingActionButton fabAddAssets = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAssets == null) {
        break missingId;
      }

      id = R.id.fab_add_crops;
      FloatingActionButton fabAddCrops = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCrops == null) {
        break missingId;
      }

      id = R.id.fab_add_facility;
      FloatingActionButton fabAddFacility = ViewBindings.findChildViewById(rootView, id);
      if (fabAddFacility == null) {
        break missingId;
      }

      // The LinearLayout containers are looked up like any leaf widget. A container that is
      // present but empty still passes, since only its presence is checked.
      id = R.id.ll_agri_monthly_income;
      LinearLayout llAgriMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (llAgriMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.ll_agri_num_of_month;
      LinearLayout llAgriNumOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (llAgriNumOfMonth == null) {
        break missingId;
      }

      id = R.id.ll_pc;
      LinearLayout llPc = ViewBindings.findChildViewById(rootView, id);
      if (llPc == null) {
        break missingId;
      }

      id = R.id.ll_thl_monthly_income;
      LinearLayout llThlMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (llThlMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.ll_thl_num_of_month;
      LinearLayout llThlNumOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (llThlNumOfMonth == null) {
        break missingId;
      }

      // Lookup for the project's MultiSpinner type. The element in the layout must be declared as
      // this class or a subclass for the inferred cast to succeed.
      id = R.id.msp_land_acquired_thl;
      MultiSpinner mspLandAcquiredThl = ViewBindings.findChildViewById(rootView, id);
      if (mspLandAcquiredThl == null) {
        break missingId;
      }

      id = R.id.msp_other_agricultural_land;
      MultiSpinner mspOtherAgriculturalLand = ViewBindings.findChildViewById(rootView, id);
      if (mspOtherAgriculturalLand == null) {
        break missingId;
      }

      // The RecyclerView lookups check only that the widget exists. An adapter and layout manager
      // are still needed afterwards, and setting them is up to the caller.
      id = R.id.rv_assets;
      RecyclerView rvAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvAssets == null) {
        break missingId;
      }

      id = R.id.rv_crops;
      RecyclerView rvCrops = ViewBindings.findChildViewById(rootView, id);
      if (rvCrops == null) {
        break missingId;
      }

      id = R.id.rv_facilities;
      RecyclerView rvFacilities = ViewBindings.findChildViewById(rootView, id);
      if (rvFacilities == null) {
        break missingId;
      }

      // The Spinner lookups follow the same rule. Their entries come from the caller or from the
      // layout, not from this class.
      id = R.id.sp_facilities_better_or_worse;
      Spinner spFacilitiesBetterOrWorse = ViewBindings.findChildViewById(rootView, id);
      if (spFacilitiesBetterOrWorse == null) {
        break missingId;
      }

      id = R.id.sp_house_bigger_or_smaller;
      Spinner spHouseBiggerOrSmaller = ViewBindings.findChildViewById(rootView, id);
      if (spHouseBiggerOrSmaller == null) {
        break missingId;
      }

      id = R.id.sp_irrigation;
      Spinner spIrrigation = ViewBindings.findChildViewById(rootView, id);
      if (spIrrigation == null) {
        break missingId;
      }

      id = R.id.sp_new_home_satisfaction;
      Spinner spNewHomeSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (spNewHomeSatisfaction == null) {
        break missingId;
      }

      id = R.id.sp_own_food_sufficient;
      Spinner spOwnFoodSufficient = ViewBindings.findChildViewById(rootView, id);
      if (spOwnFoodSufficient == null) {
        break missingId;
      }

      id = R.id.sp_pest_control;
      Spinner spPestControl = ViewBindings.findChildViewById(rootView, id);
      if (spPestControl == null) {
        break missingId;
      }

      id = R.id.sp_present_floor_material;
      Spinner spPresentFloorMaterial = ViewBindings.findChildViewById(rootView, id);
      if (spPresentFloorMaterial == null) {
        break missingId;
      }

      id = R.id.sp_present_house_type;
      Spinner spPresentHouseType = ViewBindings.findChildViewById(rootView, id);
      if (spPresentHouseType == null) {
        break missingId;
      }

      id = R.id.sp_present_roof_material;
      Spinner spPresentRoofMaterial = ViewBindings.findChildViewById(rootView, id);
      if (spPresentRoofMaterial == null) {
        break missingId;
      }

      id = R.id.sp_present_use_of_building;
      Spinner spPresentUseOfBuilding = ViewBindings.findChildViewById(rootView, id);
      if (spPresentUseOfBuilding == null) {
        break missingId;
      }

      id = R.id.sp_present_wall_material;
      Spinner spPresentWallMaterial = ViewBindings.findChildViewById(rootView, id);
      if (spPresentWallMaterial == null) {
        break missingId;
      }

      id = R.id.sp_prev_floor_material;
      Spinner spPrevFloorMaterial = ViewBindings.findChildViewById(rootView, id);
      if (spPrevFloorMaterial == null) {
        break missingId;
      }

      id = R.id.sp_prev_roof_material;
      Spinner spPrevRoofMaterial = ViewBindings.findChildViewById(rootView, id);
      if (spPrevRoofMaterial == null) {
        break missingId;
      }

      id = R.id.sp_prev_use_of_building;
      Spinner spPrevUseOfBuilding = ViewBindings.findChildViewById(rootView, id);
      if (spPrevUseOfBuilding == null) {
        break missingId;
      }

      id = R.id.sp_prev_wall_material;
      Spinner spPrevWallMaterial = ViewBindings.findChildViewById(rootView, id);
      if (spPrevWallMaterial == null) {
        break missingId;
      }

      id = R.id.sp_previous_house_type;
      Spinner spPreviousHouseType = ViewBindings.findChildViewById(rootView, id);
      if (spPreviousHouseType == null) {
        break missingId;
      }

      id = R.id.sp_remaining_month_food_management;
      Spinner spRemainingMonthFoodManagement = ViewBindings.findChildViewById(rootView, id);
      if (spRemainingMonthFoodManagement == null) {
        break missingId;
      }

      id = R.id.sp_still_cultivating;
      Spinner spStillCultivating = ViewBindings.findChildViewById(rootView, id);
      if (spStillCultivating == null) {
        break missingId;
      }

      id = R.id.sp_type_of_fertilizer_used;
      Spinner spTypeOfFertilizerUsed = ViewBindings.findChildViewById(rootView, id);
      if (spTypeOfFertilizerUsed == null) {
        break missingId;
      }

      // The TextView lookups accept any TextView subclass, because the inferred cast targets
      // TextView.
      id = R.id.tbl_land_acquired_thl;
      TextView tblLandAcquiredThl = ViewBindings.findChildViewById(rootView, id);
      if (tblLandAcquiredThl == null) {
        break missingId;
      }

      id = R.id.tbl_other_agricultural_land;
      TextView tblOtherAgriculturalLand = ViewBindings.findChildViewById(rootView, id);
      if (tblOtherAgriculturalLand == null) {
        break missingId;
      }

      id = R.id.tv_fc_hint;
      TextView tvFcHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFcHint == null) {
        break missingId;
      }

      id = R.id.tv_pa_hint;
      TextView tvPaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaHint == null) {
        break missingId;
      }

      // The last required lookup. Getting past this check means all sixty-two child views were
      // found, and control falls through to the constructor call.
      id = R.id.tv_pf_hint;
      TextView tvPfHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPfHint == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every child has been found. A root of
      // another type therefore throws a ClassCastException only when every child lookup has
      // succeeded. Arguments must follow the constructor's parameter order: many neighbors share a
      // type, so swapping two EditText arguments would still compile but bind the wrong widgets.
      return new ActivityPhysicalCapitalBinding((ScrollView) rootView, btnPhysicalSave,
          etAdditionalServices, etAgriAana, etAgriMonthlyIncome, etAgriNumOfMonth, etAgriRopani,
          etChemicalPesticidesName, etFertilizerPerYear, etNewHomeSatisfactionWhy,
          etNoOfAgriculturalTools, etNoOfCars, etNoOfCattle, etNoOfMotorbikes, etNoOfStable,
          etNoOfTrees, etOtherRemainingMonthFoodManagement, etPresentHouseFacilities,
          etPreviousHouseFacilities, etReducedServices, etSpecifiedOtherAgriculturalLand, etThlAana,
          etThlMonthlyIncome, etThlNumOfMonth, etThlRopani, etTypeOfCattle, fabAddAssets,
          fabAddCrops, fabAddFacility, llAgriMonthlyIncome, llAgriNumOfMonth, llPc,
          llThlMonthlyIncome, llThlNumOfMonth, mspLandAcquiredThl, mspOtherAgriculturalLand,
          rvAssets, rvCrops, rvFacilities, spFacilitiesBetterOrWorse, spHouseBiggerOrSmaller,
          spIrrigation, spNewHomeSatisfaction, spOwnFoodSufficient, spPestControl,
          spPresentFloorMaterial, spPresentHouseType, spPresentRoofMaterial, spPresentUseOfBuilding,
          spPresentWallMaterial, spPrevFloorMaterial, spPrevRoofMaterial, spPrevUseOfBuilding,
          spPrevWallMaterial, spPreviousHouseType, spRemainingMonthFoodManagement,
          spStillCultivating, spTypeOfFertilizerUsed, tblLandAcquiredThl, tblOtherAgriculturalLand,
          tvFcHint, tvPaHint, tvPfHint);
    }
    // Reached only through a break, when id holds the id that was not found. getResourceName turns
    // it into a readable package:type/entry name. For an id unknown to the resources, that call
    // itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly means a caller never receives a partly filled binding. The message carries
    // the resource name, so the absent view can be traced to the layout directly, not through a
    // raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
