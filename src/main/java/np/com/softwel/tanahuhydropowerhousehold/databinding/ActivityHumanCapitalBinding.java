/*
 * Keeps direct references to the eleven controls of the activity_human_capital layout, so the
 * screen's code reaches them through typed fields instead of searching the view tree again.
 * Instances come only from bind, either directly or through one of the inflate overloads. bind
 * checks every control before the private constructor runs, so a returned object never has a null
 * field. A layout that lacks one of the IDs fails at once with an exception naming that ID, rather
 * than producing a partial binding.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerhousehold.R;

/** Binds activity_human_capital: ScrollView root holding the human capital form. */
public final class ActivityHumanCapitalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to ScrollView before storing it, so
   * a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnHcSave;

  @NonNull
  public final EditText etLanguages;

  @NonNull
  public final EditText etTotalNumberFemale;

  @NonNull
  public final EditText etTotalNumberMale;

  @NonNull
  public final EditText etWhyChangedComparedToPreviousSurvey;

  @NonNull
  public final Spinner spChangeComparedToPreviousSurvey;

  @NonNull
  public final Spinner spRequestForTraining;

  @NonNull
  public final Spinner spSameCaste;

  @NonNull
  public final Spinner spSameEthnicity;

  @NonNull
  public final Spinner spSameLanguage;

  @NonNull
  public final TextView tblTotalMembers;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Four parameters share the
   * EditText type and five share the Spinner type, so swapping two arguments would still compile
   * but would wire fields to the wrong controls.
   */
  private ActivityHumanCapitalBinding(@NonNull ScrollView rootView, @NonNull Button btnHcSave,
      @NonNull EditText etLanguages, @NonNull EditText etTotalNumberFemale,
      @NonNull EditText etTotalNumberMale, @NonNull EditText etWhyChangedComparedToPreviousSurvey,
      @NonNull Spinner spChangeComparedToPreviousSurvey, @NonNull Spinner spRequestForTraining,
      @NonNull Spinner spSameCaste, @NonNull Spinner spSameEthnicity,
      @NonNull Spinner spSameLanguage, @NonNull TextView tblTotalMembers) {
    this.rootView = rootView;
    this.btnHcSave = btnHcSave;
    this.etLanguages = etLanguages;
    this.etTotalNumberFemale = etTotalNumberFemale;
    this.etTotalNumberMale = etTotalNumberMale;
    this.etWhyChangedComparedToPreviousSurvey = etWhyChangedComparedToPreviousSurvey;
    this.spChangeComparedToPreviousSurvey = spChangeComparedToPreviousSurvey;
    this.spRequestForTraining = spRequestForTraining;
    this.spSameCaste = spSameCaste;
    this.spSameEthnicity = spSameEthnicity;
    this.spSameLanguage = spSameLanguage;
    this.tblTotalMembers = tblTotalMembers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumanCapitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumanCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent. Passing parent still lets the inflater build layout parameters for that
    // container. Attaching is done by hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_human_capital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumanCapitalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the message below relies on.
    int id;
    // Any null lookup breaks out of this labeled block to the shared throw and skips the remaining
    // lookups, so only the first missing ID in this order is reported.
    missingId: {
      id = R.id.btn_hc_save;
      // The lookup result is cast to the declared type, so an ID on a view of another class throws
      // ClassCastException here instead of taking the missing-ID path.
      Button btnHcSave = ViewBindings.findChildViewById(rootView, id);
      if (btnHcSave == null) {
        break missingId;
      }

      id = R.id.et_languages;
      EditText etLanguages = ViewBindings.findChildViewById(rootView, id);
      if (etLanguages == null) {
        break missingId;
      }

      id = R.id.et_total_number_female;
      EditText etTotalNumberFemale = ViewBindings.findChildViewById(rootView, id);
      if (etTotalNumberFemale == null) {
        break missingId;
      }

      id = R.id.et_total_number_male;
      EditText etTotalNumberMale = ViewBindings.findChildViewById(rootView, id);
      if (etTotalNumberMale == null) {
        break missingId;
      }

      id = R.id.et_why_changed_compared_to_previous_survey;
      EditText etWhyChangedComparedToPreviousSurvey = ViewBindings.findChildViewById(rootView, id);
      if (etWhyChangedComparedToPreviousSurvey == null) {
        break missingId;
      }

      id = R.id.sp_change_compared_to_previous_survey;
      Spinner spChangeComparedToPreviousSurvey = ViewBindings.findChildViewById(rootView, id);
      if (spChangeComparedToPreviousSurvey == null) {
        break missingId;
      }

      id = R.id.sp_request_for_training;
      Spinner spRequestForTraining = ViewBindings.findChildViewById(rootView, id);
      if (spRequestForTraining == null) {
        break missingId;
      }

      id = R.id.sp_same_caste;
      Spinner spSameCaste = ViewBindings.findChildViewById(rootView, id);
      if (spSameCaste == null) {
        break missingId;
      }

      id = R.id.sp_same_ethnicity;
      Spinner spSameEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (spSameEthnicity == null) {
        break missingId;
      }

      id = R.id.sp_same_language;
      Spinner spSameLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spSameLanguage == null) {
        break missingId;
      }

      id = R.id.tbl_total_members;
      TextView tblTotalMembers = ViewBindings.findChildViewById(rootView, id);
      if (tblTotalMembers == null) {
        break missingId;
      }

      return new ActivityHumanCapitalBinding((ScrollView) rootView, btnHcSave, etLanguages,
          etTotalNumberFemale, etTotalNumberMale, etWhyChangedComparedToPreviousSurvey,
          spChangeComparedToPreviousSurvey, spRequestForTraining, spSameCaste, spSameEthnicity,
          spSameLanguage, tblTotalMembers);
    }
    // Turns the numeric ID into its resource name. If only et_languages were absent, id would hold
    // R.id.et_languages and the message would end in "<package>:id/et_languages".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
