/*
 * Shared click listener that routes a click to one of 24 static handlers across the survey
 * activities, chosen by an int type fixed at construction. The target is cast to the class the
 * chosen handler expects and passed along with the clicked view. A type and target that don't
 * match fail with ClassCastException when the click arrives, not when the listener is built. Type
 * 0 is the one case where target is a dialog rather than an activity. Any type outside 0 to 22
 * reaches SocialCapitalActivity.onSaveClick.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.AgricultureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ApicultureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CreditActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DebtActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ExpenditureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.FinancialCapitalActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.FishingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.HuntingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LandBasedActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LbOtherActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.NonLandBasedActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.SavingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.FamilyCompositionActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.HumanCapitalActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.MemberListActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.VocationalTrainingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ResourceActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ServicesActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberCommunityAssociationActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberProfessionalAssociationsActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SafetyNetProgramAccessActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SocialCapitalActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the handler. For example, new ActivityClickListener(9, huntingActivity) ends in
     * HuntingActivity.onAddClick(huntingActivity, view).
     */
    public final int type;
    /**
     * Held as Object so one field can carry a dialog or any of the activity classes. Its real
     * class must match what the case for type casts it to.
     */
    public final Object target;

    public ActivityClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The only case whose target is an androidx AlertDialog rather than an activity.
                MainActivity.dismissEditHhCodeDialog((AlertDialog) target, view);
                return;
            case 1:
                ResidencyActivity.onSaveClick((ResidencyActivity) target, view);
                return;
            case 2:
                // Types 2 to 13 go to the activities in the financial_capital package, one handler
                // per activity.
                AgricultureActivity.onAddButtonClicked((AgricultureActivity) target, view);
                return;
            case 3:
                ApicultureActivity.onAddButtonClick((ApicultureActivity) target, view);
                return;
            case 4:
                CreditActivity.onCreateClick((CreditActivity) target, view);
                return;
            case 5:
                DebtActivity.onAddClick((DebtActivity) target, view);
                return;
            case 6:
                ExpenditureActivity.addNewExpense((ExpenditureActivity) target, view);
                return;
            case 7:
                FinancialCapitalActivity.onSaveClick((FinancialCapitalActivity) target, view);
                return;
            case 8:
                FishingActivity.onAddClick((FishingActivity) target, view);
                return;
            case 9:
                HuntingActivity.onAddClick((HuntingActivity) target, view);
                return;
            case 10:
                LandBasedActivity.onSaveClick((LandBasedActivity) target, view);
                return;
            case 11:
                LbOtherActivity.onAddClick((LbOtherActivity) target, view);
                return;
            case 12:
                NonLandBasedActivity.onAddClick((NonLandBasedActivity) target, view);
                return;
            case 13:
                SavingActivity.onAddClicked((SavingActivity) target, view);
                return;
            case 14:
                // Types 14 to 17 go to the human_capital package activities.
                FamilyCompositionActivity.onSaveClick((FamilyCompositionActivity) target, view);
                return;
            case 15:
                HumanCapitalActivity.onSaveClicked((HumanCapitalActivity) target, view);
                return;
            case 16:
                MemberListActivity.onAddClick((MemberListActivity) target, view);
                return;
            case 17:
                VocationalTrainingActivity.onAddClick((VocationalTrainingActivity) target, view);
                return;
            case 18:
                // Types 18 and 19 go to the resources_services package activities.
                ResourceActivity.onAddClick((ResourceActivity) target, view);
                return;
            case 19:
                ServicesActivity.forwardAddClick((ServicesActivity) target, view);
                return;
            case 20:
                // Types 20 to 22 and the default go to the social_capital package activities.
                MemberCommunityAssociationActivity.onAddClick((MemberCommunityAssociationActivity) target, view);
                return;
            case 21:
                MemberProfessionalAssociationsActivity.onAddClick((MemberProfessionalAssociationsActivity) target, view);
                return;
            case 22:
                SafetyNetProgramAccessActivity.onAddClick((SafetyNetProgramAccessActivity) target, view);
                return;
            default:
                // Catches 23 and every other unlisted type, so an unknown code still calls this
                // handler instead of doing nothing.
                SocialCapitalActivity.onSaveClick((SocialCapitalActivity) target, view);
                return;
        }
    }
}
