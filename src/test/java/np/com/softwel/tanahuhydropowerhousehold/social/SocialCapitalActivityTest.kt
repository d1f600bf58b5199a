/*
 * Checks the single-record social capital form against a fresh test household database. Leaving by
 * Up stores nothing, and the first save inserts one row, shows a toast, starts the menu and
 * finishes the form. After that, the menu reopens the form with the "edited" extra set to 1 and
 * the fields filled, and a second save updates the same row. So opening the form from the menu
 * depends on whether the table already has a row.
 */
package np.com.softwel.tanahuhydropowerhousehold.social

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.openFromMenu
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.upTo
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SocialCapitalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SocialCapitalActivityTest {
    @Test
    fun savesTheFormThenUpdatesIt() {
        val db = TestHousehold.open()
        // Up leaves the empty form without saving
        var form = openFromMenu(R.id.btn_social_capital, SocialCapitalActivity::class.java)
        // The empty form can be left by Up without any row being written.
        assertEquals(MenuActivity::class.java.name, upTo(form))
        assertTrue(db.getSocialCapital(TestHousehold.UUID).isEmpty())

        form = openFromMenu(R.id.btn_social_capital, SocialCapitalActivity::class.java)
        // With no stored row yet, the menu starts the form without an "edited" value, so the
        // default 0 is read.
        assertEquals(0, form.intent.getIntExtra("edited", 0))
        // Position 7 is "Other", whose text is stored in its own column alongside the choice.
        form.findViewById<Spinner>(R.id.sp_source_of_communication).setSelection(7) // "Other"
        form.findViewById<EditText>(R.id.et_other_source_of_communication).setText("Loudspeaker")
        form.findViewById<Spinner>(R.id.sp_have_access_to_budget).setSelection(2) // "No"
        form.findViewById<EditText>(R.id.et_no_access_to_budget_reason).setText("Too far")
        form.findViewById<Button>(R.id.btn_social_capital_save).performClick()

        val saved = db.getSocialCapital(TestHousehold.UUID).single()
        assertEquals("Other", saved.source_of_communication)
        assertEquals("Loudspeaker", saved.other_source_of_communication)
        assertEquals("No", saved.have_access_to_budget)
        assertEquals("Too far", saved.no_access_to_budget_reason)
        // An untouched spinner is stored as an empty string.
        assertEquals("", saved.development_work_needed)
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast())
        // The export count confirms the row is written to tbl_social_capital.
        assertEquals(1L, exportedRows(form, "tbl_social_capital"))
        // Saving returns to the menu by starting it and finishing the form.
        assertEquals(MenuActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertTrue(form.isFinishing)

        // once the table has a row the menu opens the form filled, and saving updates that row
        form = openFromMenu(R.id.btn_social_capital, SocialCapitalActivity::class.java)
        // With a stored row, the menu passes "edited" as 1, and the form loads that row's values
        // into its fields.
        assertEquals(1, form.intent.getIntExtra("edited", 0))
        assertEquals("Other", form.findViewById<Spinner>(R.id.sp_source_of_communication).selectedItem)
        assertEquals("Loudspeaker", form.findViewById<EditText>(R.id.et_other_source_of_communication).text.toString())
        assertEquals("Too far", form.findViewById<EditText>(R.id.et_no_access_to_budget_reason).text.toString())
        form.findViewById<Spinner>(R.id.sp_development_work_needed).setSelection(1) // "Road"
        form.findViewById<Button>(R.id.btn_social_capital_save).performClick()

        // single() proves the second save updated the existing row instead of inserting another.
        // The new development choice is stored while earlier answers are kept.
        val updated = db.getSocialCapital(TestHousehold.UUID).single()
        assertEquals("Road", updated.development_work_needed)
        assertEquals("Other", updated.source_of_communication)
        assertEquals(MenuActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }
}
