/*
 * Dialog button listener that forwards the pressed button and a stored list position to one of 18
 * static handlers, chosen by an int type. Type 0 reaches a MainActivity report action. Every other
 * type reaches a handler in the financial, human, resource or social capital activities, and that
 * handler gets its own activity back along with the position. The activity is stored as
 * CommonActivity and downcast in each case. So the activity passed in must be the class the type
 * expects, or the click throws ClassCastException. Types above 16 all go to
 * SafetyNetProgramAccessActivity.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.content.DialogInterface;

import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.AgricultureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ApicultureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CreditActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DebtActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ExpenditureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.FishingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.HuntingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LbOtherActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.NonLandBasedActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.SavingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.MemberListActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.VocationalTrainingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ResourceActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ServicesActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberCommunityAssociationActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberProfessionalAssociationsActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SafetyNetProgramAccessActivity;

public final class CapitalDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the handler. For example, new CapitalDialogClickListener(debtActivity, 3, 4) calls
     * DebtActivity.deleteDebt(debtActivity, 3, dialog, which).
     */
    public final int type;
    /**
     * Held as the common base class so one listener type serves every activity. Each case
     * downcasts it to the concrete class its handler takes.
     */
    public final CommonActivity activity;
    /**
     * Index of the row the dialog acts on. It is final, so it keeps the value given at
     * construction even if the list changes while the dialog is open.
     */
    public final int position;

    /**
     * General form. The caller must keep type and the activity's class in step, because nothing
     * here checks them against each other.
     */
    public CapitalDialogClickListener(CommonActivity commonActivity, int position, int type) {
        this.type = type;
        this.activity = commonActivity;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                // Unlike the other handlers, this one takes position before the activity.
                MainActivity.onTabReportActionClick(this.position, (MainActivity) this.activity, dialogInterface, which);
                return;
            case 1:
                AgricultureActivity.onDeleteConfirmed((AgricultureActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 2:
                ApicultureActivity.confirmDeleteApiculture((ApicultureActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 3:
                CreditActivity.onDeleteConfirm((CreditActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 4:
                DebtActivity.deleteDebt((DebtActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 5:
                ExpenditureActivity.confirmDeleteExpense((ExpenditureActivity) this.activity, this.position, dialogInterface, which);
                // Types 1 to 10 cover the financial_capital activities, in the same order as their
                // imports.
                return;
            case 6:
                FishingActivity.onDeleteConfirmed((FishingActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 7:
                HuntingActivity.onDeleteConfirmed((HuntingActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 8:
                LbOtherActivity.confirmDelete((LbOtherActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 9:
                NonLandBasedActivity.onDeleteConfirmed((NonLandBasedActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 10:
                SavingActivity.confirmDelete((SavingActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 11:
                // Types 11 and 12 go to human_capital activities, and 13 and 14 to
                // resources_services.
                MemberListActivity.onDeleteConfirmed((MemberListActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 12:
                VocationalTrainingActivity.onDeleteConfirmed((VocationalTrainingActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 13:
                ResourceActivity.onDeleteConfirmed((ResourceActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 14:
                ServicesActivity.forwardDeleteConfirm((ServicesActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 15:
                // Types 15, 16 and the default go to the social_capital activities.
                MemberCommunityAssociationActivity.onConfirmDelete((MemberCommunityAssociationActivity) this.activity, this.position, dialogInterface, which);
                return;
            case 16:
                MemberProfessionalAssociationsActivity.onDeleteConfirmed((MemberProfessionalAssociationsActivity) this.activity, this.position, dialogInterface, which);
                return;
            default:
                // Reached by 17 and by any other unlisted type.
                SafetyNetProgramAccessActivity.onDeleteConfirmed((SafetyNetProgramAccessActivity) this.activity, this.position, dialogInterface, which);
                return;
        }
    }

    /**
     * Shortcut for type 0 that takes a MainActivity directly, so the cast in case 0 always holds
     * for listeners built this way.
     */
    public CapitalDialogClickListener(MainActivity mainActivity, int position) {
        this.type = 0;
        this.position = position;
        this.activity = mainActivity;
    }
}
