/*
 * Routes touch events from autocomplete input fields to static drop-down handlers on several
 * capital-survey activities. The integer mode fixed at construction picks the handler. Each call
 * receives the captured AutoCompleteTextView, the view that was touched and the MotionEvent. The
 * handler's boolean result goes back to Android unchanged, so the handler decides whether the
 * touch is consumed.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.AgricultureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ApicultureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DomesticAnimalActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ExpenditureActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.FishingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.HuntingActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.TimberForestActivity;

public final class CapitalFieldTouchListener implements View.OnTouchListener {
    /**
     * The AutoCompleteTextView captured at construction, passed first to every handler. It is kept
     * apart from the touched view that onTouch receives.
     */
    public final AutoCompleteTextView view;
    /**
     * Handler selector: 0 and 1 go to PhysicalCapitalActivity, 2–3 to AgricultureActivity, 5–7 to
     * DomesticAnimalActivity, and so on. It is fixed for the listener's lifetime.
     */
    public final int mode;

    public CapitalFieldTouchListener(AutoCompleteTextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Modes 0 to 10 each have their own case. Any other int, including negatives or 11, falls
        // to the TimberForestActivity unit handler.
        switch (mode) {
            case 0: {
                return PhysicalCapitalActivity.onItemTypeTouch( this.view, view, motionEvent);
            }
            case 1: {
                return PhysicalCapitalActivity.onCropTypeTouch( this.view, view, motionEvent);
            }
            case 2: {
                return AgricultureActivity.showCropDropDownOnTouch( this.view, view, motionEvent);
            }
            case 3: {
                return AgricultureActivity.showUnitDropDownOnTouch( this.view, view, motionEvent);
            }
            case 4: {
                return ApicultureActivity.showDropDownOnTouch( this.view, view, motionEvent);
            }
            case 5: {
                return DomesticAnimalActivity.showAnimalNameDropDownOnTouch( this.view, view, motionEvent);
            }
            case 6: {
                return DomesticAnimalActivity.showUnitDropDownOnTouch( this.view, view, motionEvent);
            }
            case 7: {
                return DomesticAnimalActivity.showAnimalDropDownOnTouch( this.view, view, motionEvent);
            }
            case 8: {
                return ExpenditureActivity.onItemTouch( this.view, view, motionEvent);
            }
            case 9: {
                return FishingActivity.onUnitTouch( this.view, view, motionEvent);
            }
            case 10: {
                return HuntingActivity.showDropDownOnTouch( this.view, view, motionEvent);
            }
            default: {
                return TimberForestActivity.onUnitTouchShowDropDown( this.view, view, motionEvent);
            }
        }
    }
}
