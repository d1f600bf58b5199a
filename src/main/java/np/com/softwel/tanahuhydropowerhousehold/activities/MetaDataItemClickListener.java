/*
 * Forwards list item selections on the metadata screen to a static MetaDataActivity handler. Mode
 * 0 goes to the caste handler and any other value to the ethnicity handler.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;
import android.widget.AdapterView;

public final class MetaDataItemClickListener implements AdapterView.OnItemClickListener {
    public final MetaDataActivity activity;
    public final int mode;

    public MetaDataItemClickListener(MetaDataActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (mode) {
            case 0: {
                MetaDataActivity.onCasteItemSelected(activity, adapterView, view, i, j);
                break;
            }
            default: {
                MetaDataActivity.onEthnicityItemSelected(activity, adapterView, view, i, j);
                break;
            }
        }
    }
}
