/*
 * Forwards focus changes on metadata fields to the static drop-down handler chosen by mode: 0 for
 * household code, 1 for ethnicity, and any other value for caste.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

public final class MetaDataFocusListener implements View.OnFocusChangeListener {
    public final MetaDataActivity activity;
    public final int mode;

    public MetaDataFocusListener(MetaDataActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is passed through for both gaining and losing focus, so each handler must check
        // it itself.
        switch (mode) {
            case 0: {
                MetaDataActivity.showHhCodeDropDown(activity, view, hasFocus);
                break;
            }
            case 1: {
                MetaDataActivity.showEthnicityDropDown(activity, view, hasFocus);
                break;
            }
            default: {
                MetaDataActivity.showCasteDropDown(activity, view, hasFocus);
                break;
            }
        }
    }
}
