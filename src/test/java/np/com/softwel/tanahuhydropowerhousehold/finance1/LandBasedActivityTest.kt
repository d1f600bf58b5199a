package np.com.softwel.tanahuhydropowerhousehold.finance1

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LandBasedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandBasedActivityTest {
    /** Opens the screen the way MenuActivity's Land Based button does. */
    private fun openFromMenu(): LandBasedActivity {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.btn_lb).performClick()
        return Robolectric.buildActivity(LandBasedActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
    }

    @Test
    fun savesTheLandBasedRecordThenUpdatesIt() {
        val db = TestHousehold.open()
        addMember(db)
        var activity = openFromMenu()

        activity.findViewById<MultiSpinner>(R.id.msp_major_natural_shocks).setSelection(listOf("Flood", "Landslide"))
        // pick the member in charge of selling from the member list
        val inCharge = activity.findViewById<AutoCompleteTextView>(R.id.act_selling_incharge_member)
        inCharge.requestFocus()
        idle()
        inCharge.listSelection = 0
        inCharge.performCompletion()
        activity.findViewById<AutoCompleteTextView>(R.id.act_selling_members_involved).setText("All members")
        activity.findViewById<View>(R.id.btn_lb_save).performClick()

        val saved = db.getLandBased(TestHousehold.UUID).single()
        assertEquals("Flood,Landslide", saved.major_natural_shocks)
        assertEquals(MEMBER_SUB_UUID, saved.selling_incharge_member)
        assertEquals("All members", saved.selling_members_involved)
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // the menu now opens the stored record for editing
        activity = openFromMenu()
        assertEquals("Ram Gurung", activity.findViewById<AutoCompleteTextView>(R.id.act_selling_incharge_member).text.toString())
        activity.findViewById<EditText>(R.id.et_other_major_natural_shocks).setText("Wind storm")
        activity.findViewById<View>(R.id.btn_lb_save).performClick()
        val updated = db.getLandBased(TestHousehold.UUID).single()
        assertEquals("Wind storm", updated.other_major_natural_shocks)
        assertEquals("Flood,Landslide", updated.major_natural_shocks)
        assertEquals(MEMBER_SUB_UUID, updated.selling_incharge_member)
    }
}
