/*
 * Opens the human-capital form from the menu and checks the downloaded family size. It checks that
 * the languages field appears only after a Yes on same language, then saves. It then reopens the
 * form from the menu and changes one count, showing that the save updates the one row rather than
 * adding another.
 */
package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.ContentValues
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.idle
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.openFromMenu
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.HumanCapitalActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HumanCapitalActivityTest {
    @Test
    fun savesTheFormThenUpdatesItWhenEdited() {
        val db = TestHousehold.open()
        // the downloaded household's family size is shown for reference
        InternalDatabase(RuntimeEnvironment.getApplication()).insertData(arrayOf(ContentValues().apply {
            put("hhCode", TestHousehold.HH_CODE); put("totalFamilyMember", "5")
        }), "tbl_existing_data", arrayOf("hhCode", "totalFamilyMember"))
        var activity = openFromMenu(R.id.btn_human_capital, HumanCapitalActivity::class.java)
        // The 5 comes from the tbl_existing_data row whose hhCode matches the household's HH_CODE.
        assertEquals("5", activity.findViewById<TextView>(R.id.tbl_total_members).text.toString())
        idle()
        // The languages field stays hidden until the same-language answer is Yes.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.et_languages).visibility)
        activity.findViewById<EditText>(R.id.et_total_number_male).setText("3")
        activity.findViewById<EditText>(R.id.et_total_number_female).setText("2")
        activity.findViewById<Spinner>(R.id.sp_same_language).setSelection(1) // "Yes"
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.et_languages).visibility)
        activity.findViewById<EditText>(R.id.et_languages).setText("Nepali")
        activity.findViewById<View>(R.id.btn_hc_save).performClick()
        // A save returns to the menu.
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("3", db.getHumanCapital("uuid='${TestHousehold.UUID}'").single().total_number_male)
        // The save also exports: the exported copy already holds the one human-capital row.
        assertEquals(1L, exportedRows(activity, "tbl_human_capital"))

        // MenuActivity reopens the saved section with "edited"
        activity = openFromMenu(R.id.btn_human_capital, HumanCapitalActivity::class.java)
        val male = activity.findViewById<EditText>(R.id.et_total_number_male)
        // The reopened form shows the saved count, so loading with edited reads the stored row.
        assertEquals("3", male.text.toString())
        male.setText("4")
        activity.findViewById<View>(R.id.btn_hc_save).performClick()
        // single fails if the edit inserted a second row; languages must survive a save that
        // changed only the male count.
        val row = db.getHumanCapital("uuid='${TestHousehold.UUID}'").single()
        assertEquals("4", row.total_number_male)
        assertEquals("Nepali", row.languages)
    }
}
