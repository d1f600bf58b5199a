/*
 * Drives the financial capital form end to end in Robolectric. It fills three compensation fields
 * on a fresh household database and saves. It then checks the navigation back to MenuActivity and
 * the single row stored under TestHousehold.UUID. It rebuilds the activity against the same
 * database to check that the form is prefilled from that row and that a second save updates it in
 * place.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
import android.widget.EditText
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.FinancialCapitalActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FinancialCapitalActivityTest {
    @Test
    fun savesTheFormThenUpdatesTheStoredRow() {
        val db = TestHousehold.open()
        var activity = Robolectric.buildActivity(FinancialCapitalActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_compensation_on_education).setText("20000")
        activity.findViewById<EditText>(R.id.et_compensation_education_detail).setText("School fees")
        activity.findViewById<EditText>(R.id.et_compensation_on_vehicle).setText("150000")
        activity.findViewById<View>(R.id.btn_fc_save).performClick()
        // Saving ends the form by starting MenuActivity; nextStartedActivity is the intent
        // Robolectric recorded for that start.
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val saved = db.getFinancialCapital(TestHousehold.UUID)!!.single()
        assertEquals("20000", saved.compensation_on_education)
        assertEquals("School fees", saved.compensation_education_detail)
        assertEquals("150000", saved.compensation_on_vehicle)
        // A field left untouched is stored as an empty string, not as null.
        assertEquals("", saved.compensation_on_health)

        // Opened again, the form shows the stored row and saving updates it
        activity = Robolectric.buildActivity(FinancialCapitalActivity::class.java).setup().get()
        val education = activity.findViewById<EditText>(R.id.et_compensation_on_education)
        assertEquals("20000", education.text.toString())
        education.setText("25000")
        activity.findViewById<View>(R.id.btn_fc_save).performClick()
        // single() fails if the second save inserted a new row, so this checks the update path.
        // The vehicle value 150000 survives because the prefilled field is saved again.
        val edited = db.getFinancialCapital(TestHousehold.UUID)!!.single()
        assertEquals("25000", edited.compensation_on_education)
        assertEquals("150000", edited.compensation_on_vehicle)
    }
}
