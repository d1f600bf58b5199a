/*
 * Checks the land-based screen, a single form per household rather than a list, across a first
 * save and a later edit. A multi-select of shocks and two member pickers are filled, and saving
 * returns to MenuActivity and writes one row. Opening the screen from the menu again shows that
 * row. A second save updates it, keeping the earlier values and adding the new ones.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.FIRST_SUB_UUID
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.addMember
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.idle
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.openFromMenu
import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LandBasedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandBasedActivityTest {
    /** Focuses a member list and picks its first member. */
    private fun pickFirstMember(field: AutoCompleteTextView) {
        field.requestFocus()
        idle()
        // performCompletion only takes the entry at listSelection while the dropdown is showing,
        // which is why the field is focused and idled first.
        field.listSelection = 0
        field.performCompletion()
    }

    @Test
    fun savesTheLandBasedRecordThenUpdatesIt() {
        val db = TestHousehold.open()
        addMember(db)
        var activity = openFromMenu(R.id.btn_lb, LandBasedActivity::class.java)

        activity.findViewById<MultiSpinner>(R.id.msp_major_natural_shocks).setSelection(listOf("Flood", "Landslide"))
        pickFirstMember(activity.findViewById(R.id.act_selling_incharge_member))
        activity.findViewById<AutoCompleteTextView>(R.id.act_selling_members_involved).setText("All members")
        activity.findViewById<View>(R.id.btn_lb_save).performClick()

        val saved = db.getLandBased(TestHousehold.UUID).single()
        // The multi-select is stored as its chosen labels joined by commas with no spaces: Flood
        // and Landslide give "Flood,Landslide".
        assertEquals("Flood,Landslide", saved.major_natural_shocks)
        // The member picker shows a name but stores the member's id. The picker that was never
        // touched is stored as an empty string.
        assertEquals(FIRST_SUB_UUID, saved.selling_incharge_member)
        assertEquals("All members", saved.selling_members_involved)
        assertEquals("", saved.revenue_manager_member)
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(1L, exportedRows(activity, "tbl_land_based"))

        // the menu now opens the stored record for editing
        activity = openFromMenu(R.id.btn_lb, LandBasedActivity::class.java)
        // On reopening, the stored id is turned back into the member's name for display.
        assertEquals("Ram Gurung", activity.findViewById<AutoCompleteTextView>(R.id.act_selling_incharge_member).text.toString())
        assertEquals("Flood,Landslide", activity.findViewById<MultiSpinner>(R.id.msp_major_natural_shocks).selectedItemsAsString)
        activity.findViewById<EditText>(R.id.et_other_major_natural_shocks).setText("Wind storm")
        pickFirstMember(activity.findViewById(R.id.act_revenue_manager_member))
        activity.findViewById<View>(R.id.btn_lb_save).performClick()
        val updated = db.getLandBased(TestHousehold.UUID).single()
        assertEquals("Wind storm", updated.other_major_natural_shocks)
        // The update keeps the shocks and the selling member from the first save and adds the
        // revenue manager; single() shows no second row was created.
        assertEquals("Flood,Landslide", updated.major_natural_shocks)
        assertEquals(FIRST_SUB_UUID, updated.selling_incharge_member)
        assertEquals(FIRST_SUB_UUID, updated.revenue_manager_member)
    }
}
