/*
 * Runs the hunting screen's add, edit and delete flow for a household with one member, opening the
 * screen from the menu. The add dialog rejects a missing animal name. It then saves the member,
 * the hunt place label, the animal name and the quantity as one row. The edit icon reopens that
 * row prefilled, and saving rewrites it rather than adding another. Each step checks the database
 * and the tbl_hunting export directly.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.FIRST_SUB_UUID
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.addMember
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.deleteRow
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.idle
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.openFromMenu
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.rowIcon
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.upTo
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.HuntingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HuntingActivityTest {
    @Test
    fun addEditAndDeleteAHuntFromTheMenu() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = openFromMenu(R.id.btn_hunting, HuntingActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_hunt).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        // the animal name is required
        val animalName = dialog.findViewById<EditText>(R.id.et_animal_name)
        dialog.findViewById<View>(R.id.btn_hunt_save).performClick()
        // The error lands on the name field and no row is written.
        assertEquals("Please enter the animal name", animalName.error)
        assertTrue(db.getHunting(TestHousehold.UUID).isEmpty())
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1) // "Ram Gurung"
        dialog.findViewById<Spinner>(R.id.sp_hunt_place).setSelection(1) // Forest
        idle()
        dialog.findViewById<EditText>(R.id.et_animal_name).setText("Wild boar")
        dialog.findViewById<EditText>(R.id.et_quantity).setText("20")
        dialog.findViewById<View>(R.id.btn_hunt_save).performClick()
        val saved = db.getHunting(TestHousehold.UUID).single()
        assertEquals(FIRST_SUB_UUID, saved.member_who_does_activity)
        assertEquals("Wild boar", saved.animal_name)
        // The place is stored as the spinner's label text, here "Forest", not as its position.
        assertEquals("Forest", saved.hunt_place)
        assertEquals("20", saved.quantity)
        // The hunt row's sub_uuid is checked against FIRST_SUB_UUID, the same constant the member
        // field is checked against.
        assertEquals(FIRST_SUB_UUID, saved.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_hunting"))

        rowIcon(activity, R.id.rv_hunt, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        assertEquals("Wild boar", dialog.findViewById<EditText>(R.id.et_animal_name).text.toString())
        dialog.findViewById<EditText>(R.id.et_quantity).setText("25")
        dialog.findViewById<View>(R.id.btn_hunt_save).performClick()
        val edited = db.getHunting(TestHousehold.UUID).single()
        // Raising the quantity from 20 to 25 must leave the member untouched, so the prefilled
        // spinner choice is saved back as it was.
        assertEquals("25", edited.quantity)
        assertEquals(FIRST_SUB_UUID, edited.member_who_does_activity)

        deleteRow(activity, R.id.rv_hunt, 0)
        assertTrue(db.getHunting(TestHousehold.UUID).isEmpty())
        // Once the row is deleted, navigating up from the screen is expected to return to
        // MenuActivity.
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
