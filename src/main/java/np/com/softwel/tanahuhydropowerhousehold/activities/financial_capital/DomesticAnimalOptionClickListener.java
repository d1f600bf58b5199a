package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

/**
 * Row buttons for both lists: 0 edits a product row, 1 deletes it, 2 edits an animal row, and
 * anything else deletes one.
 */
public final class DomesticAnimalOptionClickListener implements View.OnClickListener {
    // selects which row action this listener performs
    public final int type;
    public final DomesticAnimalActivity activity;
    public final int position;

    public DomesticAnimalOptionClickListener(DomesticAnimalActivity domesticAnimalActivity, int i, int i2) {
        this.type = i2;
        this.activity = domesticAnimalActivity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            DomesticAnimalActivity.editProductRow(this.activity, this.position, view);
        } else if (i == 1) {
            DomesticAnimalActivity.confirmDeleteProduct(this.activity, this.position, view);
        } else if (i != 2) {
            DomesticAnimalActivity.confirmDeleteAnimal(this.activity, this.position, view);
        } else {
            DomesticAnimalActivity.editAnimalRow(this.activity, this.position, view);
        }
    }
}
