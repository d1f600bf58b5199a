/*
 * Serves as one click listener class for every button on the main menu. Each instance stores the
 * MenuActivity and a mode number. On a click it calls the MenuActivity static method that opens
 * the screen tied to that number, passing the activity and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final MenuActivity activity;
    /**
     * Screen selector from 0 to 23. For example, mode 9 calls openMemberListActivity and mode 19
     * calls openLbOtherActivity. Any value outside 0–23 reaches the default branch.
     */
    public final int mode;

    /**
     * Mode is stored without a range check, so an out-of-range value is not rejected here. It
     * simply opens the credit screen on click.
     */
    public MenuClickListener(MenuActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each case forwards exactly one call and then breaks, so a click never opens more than
        // one screen. Adding a screen means adding a case before default; otherwise the new mode
        // would open the credit screen.
        switch (mode) {
            case 0: {
                MenuActivity.openResidencyActivity(activity, view);
                break;
            }
            case 1: {
                MenuActivity.openResourceActivity(activity, view);
                break;
            }
            case 2: {
                MenuActivity.openPhysicalCapitalActivity(activity, view);
                break;
            }
            case 3: {
                MenuActivity.openServicesActivity(activity, view);
                break;
            }
            case 4: {
                MenuActivity.openSocialCapitalActivity(activity, view);
                break;
            }
            case 5: {
                MenuActivity.openMemberCommunityAssociationActivity(activity, view);
                break;
            }
            case 6: {
                MenuActivity.openMemberProfessionalAssociationsActivity(activity, view);
                break;
            }
            case 7: {
                MenuActivity.openSafetyNetProgramAccessActivity(activity, view);
                break;
            }
            case 8: {
                MenuActivity.openHumanCapitalActivity(activity, view);
                break;
            }
            case 9: {
                MenuActivity.openMemberListActivity(activity, view);
                break;
            }
            case 10: {
                MenuActivity.openVocationalTrainingActivity(activity, view);
                break;
            }
            case 11: {
                MenuActivity.openTimberForestActivity(activity, view);
                break;
            }
            case 12: {
                MenuActivity.openCompensationUseActivity(activity, view);
                break;
            }
            case 13: {
                MenuActivity.openAgricultureActivity(activity, view);
                break;
            }
            case 14: {
                MenuActivity.openDomesticAnimalActivity(activity, view);
                break;
            }
            case 15: {
                MenuActivity.openFishingActivity(activity, view);
                break;
            }
            case 16: {
                MenuActivity.openApicultureActivity(activity, view);
                break;
            }
            case 17: {
                MenuActivity.openHuntingActivity(activity, view);
                break;
            }
            case 18: {
                MenuActivity.openLandBasedActivity(activity, view);
                break;
            }
            case 19: {
                MenuActivity.openLbOtherActivity(activity, view);
                break;
            }
            case 20: {
                MenuActivity.openNonLandBasedActivity(activity, view);
                break;
            }
            case 21: {
                MenuActivity.openExpenditureActivity(activity, view);
                break;
            }
            case 22: {
                MenuActivity.openSavingActivity(activity, view);
                break;
            }
            case 23: {
                MenuActivity.openDebtActivity(activity, view);
                break;
            }
            // The fallback for mode 24 and for every unmatched value, including negatives.
            default: {
                MenuActivity.openCreditActivity(activity, view);
                break;
            }
        }
    }
}
