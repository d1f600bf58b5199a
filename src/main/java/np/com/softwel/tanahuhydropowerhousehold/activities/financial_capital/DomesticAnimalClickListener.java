/*
 * Dispatches a click on one of two add buttons to a static DomesticAnimalActivity method that
 * opens an add dialog, passing only the activity and the view; no row index is kept.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class DomesticAnimalClickListener implements View.OnClickListener {
    // 0 = add animal, anything else = add product
    public final int type;
    public final DomesticAnimalActivity activity;

    public DomesticAnimalClickListener(DomesticAnimalActivity domesticAnimalActivity, int type) {
        this.type = type;
        this.activity = domesticAnimalActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            DomesticAnimalActivity.openAddProductDialog(this.activity, view);
        } else {
            DomesticAnimalActivity.openAddAnimalDialog(this.activity, view);
        }
    }
}
