package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.HumanCapitalActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HumanCapitalActivityTest {
    @Test
    fun savesTheFormThenUpdatesItWhenEdited() {
        val db = TestHousehold.open()
        var activity = Robolectric.buildActivity(HumanCapitalActivity::class.java, Intent()).setup().get()
        activity.findViewById<EditText>(R.id.et_total_number_male).setText("3")
        activity.findViewById<EditText>(R.id.et_total_number_female).setText("2")
        activity.findViewById<Spinner>(R.id.sp_same_language).setSelection(1) // "Yes"
        activity.findViewById<EditText>(R.id.et_languages).setText("Nepali")
        activity.findViewById<View>(R.id.btn_hc_save).performClick()
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("3", db.getHumanCapital("uuid='${TestHousehold.UUID}'").single().total_number_male)

        // MenuActivity reopens the saved section with "edited"
        activity = Robolectric.buildActivity(HumanCapitalActivity::class.java,
            Intent().putExtra("edited", 1)).setup().get()
        val male = activity.findViewById<EditText>(R.id.et_total_number_male)
        assertEquals("3", male.text.toString())
        male.setText("4")
        activity.findViewById<View>(R.id.btn_hc_save).performClick()
        val row = db.getHumanCapital("uuid='${TestHousehold.UUID}'").single()
        assertEquals("4", row.total_number_male)
        assertEquals("Nepali", row.languages)
    }
}
