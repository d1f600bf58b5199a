/*
 * Forwards touches on the physical-capital spinners to static PhysicalCapitalActivity handlers.
 * Mode 0 is furniture, 1 is the "thl" spinner, and any other value is the agriculture spinner.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.MotionEvent;
import android.view.View;

public final class PhysicalCapitalTouchListener implements View.OnTouchListener {
    public final PhysicalCapitalActivity activity;
    public final int mode;

    public PhysicalCapitalTouchListener(PhysicalCapitalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0: {
                return PhysicalCapitalActivity.onFurnitureSpinnerTouch(activity, view, motionEvent);
            }
            case 1: {
                return PhysicalCapitalActivity.onThlSpinnerTouch(activity, view, motionEvent);
            }
            default: {
                return PhysicalCapitalActivity.onAgriSpinnerTouch(activity, view, motionEvent);
            }
        }
    }
}
