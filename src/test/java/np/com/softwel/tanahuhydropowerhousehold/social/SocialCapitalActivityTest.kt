package np.com.softwel.tanahuhydropowerhousehold.social

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SocialCapitalActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialCapitalActivityTest {
    @Test
    fun savesTheFormThenUpdatesIt() {
        val db = TestHousehold.open()
        val first = Robolectric.buildActivity(SocialCapitalActivity::class.java).setup().get()
        first.findViewById<Spinner>(R.id.sp_source_of_communication).setSelection(1)
        first.findViewById<Spinner>(R.id.sp_have_access_to_budget).setSelection(2)
        first.findViewById<EditText>(R.id.et_no_access_to_budget_reason).setText("Too far")
        first.findViewById<Button>(R.id.btn_social_capital_save).performClick()

        val saved = db.getSocialCapital(TestHousehold.UUID).single()
        assertEquals("Radio", saved.source_of_communication)
        assertEquals("No", saved.have_access_to_budget)
        assertEquals("Too far", saved.no_access_to_budget_reason)
        assertEquals("", saved.development_work_needed)
        assertEquals(MenuActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // MenuActivity opens the form with edited = 1 once the table has a row.
        val intent = Intent(RuntimeEnvironment.getApplication(), SocialCapitalActivity::class.java).putExtra("edited", 1)
        val second = Robolectric.buildActivity(SocialCapitalActivity::class.java, intent).setup().get()
        assertEquals("Too far", second.findViewById<EditText>(R.id.et_no_access_to_budget_reason).text.toString())
        second.findViewById<Spinner>(R.id.sp_development_work_needed).setSelection(1)
        second.findViewById<Button>(R.id.btn_social_capital_save).performClick()

        val updated = db.getSocialCapital(TestHousehold.UUID).single()
        assertEquals("Road", updated.development_work_needed)
        assertEquals("Radio", updated.source_of_communication)
    }
}
