/*
 * Routes one of four row actions on the domestic animal screen to a static DomesticAnimalActivity
 * method, passing the activity, the row index captured at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class DomesticAnimalOptionClickListener implements View.OnClickListener {
    // selects which row action this listener performs
    public final int type;
    public final DomesticAnimalActivity activity;
    public final int position;

    public DomesticAnimalOptionClickListener(DomesticAnimalActivity domesticAnimalActivity, int position, int type) {
        this.type = type;
        this.activity = domesticAnimalActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.type == 0) {
            DomesticAnimalActivity.editProductRow(this.activity, this.position, view);
        } else if (this.type == 1) {
            DomesticAnimalActivity.confirmDeleteProduct(this.activity, this.position, view);
        } else if (this.type != 2) {
            DomesticAnimalActivity.confirmDeleteAnimal(this.activity, this.position, view);
        } else {
            DomesticAnimalActivity.editAnimalRow(this.activity, this.position, view);
        }
    }
}
