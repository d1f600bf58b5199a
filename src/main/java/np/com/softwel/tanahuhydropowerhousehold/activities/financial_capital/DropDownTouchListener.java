/*
 * onTouch hands the event to a static handler on the screen that type selects and returns that
 * handler's answer unchanged. Both fields are public, final and set once in the constructor.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.MotionEvent;
import android.view.View;

import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.FamilyCompositionActivity;

/**
 * Shared touch handler for two screens that opens a field's drop-down. The constructor accepts any
 * CommonActivity, but the cast below needs the subclass matching type.
 */
public final class DropDownTouchListener implements View.OnTouchListener {
    // 0 = LandBasedActivity, anything else = FamilyCompositionActivity
    public final int type;
    /**
     * The activity is held as the common base type and cast back to the concrete screen on every
     * touch.
     */
    public final CommonActivity activity;

    public DropDownTouchListener(CommonActivity commonActivity, int type) {
        this.type = type;
        this.activity = commonActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.type != 0) {
            // A nonzero type needs a FamilyCompositionActivity, otherwise the cast throws
            // ClassCastException. The returned boolean tells Android whether the touch was
            // consumed.
            return FamilyCompositionActivity.onEthnicityTouch((FamilyCompositionActivity) this.activity, view, motionEvent);
        }
        // Type 0 needs a LandBasedActivity, otherwise this cast throws ClassCastException.
        return LandBasedActivity.onDropDownTouch((LandBasedActivity) this.activity, view, motionEvent);
    }
}
