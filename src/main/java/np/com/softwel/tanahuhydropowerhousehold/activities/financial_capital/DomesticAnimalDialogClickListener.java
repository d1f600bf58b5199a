/*
 * Confirms a delete from a dialog button by calling a static DomesticAnimalActivity method with
 * the activity, the row index fixed at construction, and the dialog and button id supplied by the
 * framework.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.content.DialogInterface;

public final class DomesticAnimalDialogClickListener implements DialogInterface.OnClickListener {
    // selects which delete this dialog button confirms
    public final int type;
    public final DomesticAnimalActivity activity;
    public final int position;

    public DomesticAnimalDialogClickListener(DomesticAnimalActivity domesticAnimalActivity, int position, int type) {
        this.type = type;
        this.activity = domesticAnimalActivity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A nonzero type deletes an animal row; zero deletes a product row.
        if (this.type != 0) {
            DomesticAnimalActivity.deleteAnimal(this.activity, this.position, dialogInterface, which);
        } else {
            DomesticAnimalActivity.deleteProduct(this.activity, this.position, dialogInterface, which);
        }
    }
}
