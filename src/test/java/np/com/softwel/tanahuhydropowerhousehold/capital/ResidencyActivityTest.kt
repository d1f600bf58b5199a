/*
 * Checks the residency screen, which records whether a household has moved, why, and where it
 * lives or is going, by setting its view binding and reading tbl_residency back from the
 * ExternalDatabase. District drop-downs offer entries written as "name--code", but the saved row
 * keeps only codes: picking "Tanahu--36" stores district 36 and municipality 3601. Tests that pick
 * districts seed InternalDatabase first, because those choices come from there. Validation stops
 * at the first missing answer and reports it in a toast or a snackbar. A valid save returns to
 * MenuActivity, and reopening from the menu puts the saved answers back.
 */
package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.ContentValues
import android.content.Intent
import android.view.View
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.idle
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.openFromMenu
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.snackbarText
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.ResidencyActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResidencyActivityTest {
    // the reference data MainActivity's sync downloads
    private fun downloadDistricts() {
        // Rows go straight into the InternalDatabase tables: two districts of province 4, each
        // with one municipality whose code is the district code followed by 01, e.g. 36 gives
        // 3601.
        val internal = InternalDatabase(RuntimeEnvironment.getApplication()).writableDatabase
        for ((code, name) in listOf("36" to "Tanahu", "37" to "Kaski")) {
            internal.insert("districts", null, ContentValues().apply {
                put("district_code", code); put("district_name", name); put("province_code", "4")
            })
            internal.insert("municipality", null, ContentValues().apply {
                put("mun_name", "$name Mun"); put("mun_code", "${code}01"); put("district_code", code); put("province_code", "4")
            })
        }
        internal.close()
    }

    @Test
    fun savesAMovedHouseholdWithItsDistrictsAndReturnsToTheMenu() {
        val db = TestHousehold.open()
        downloadDistricts()

        // Built directly with an empty Intent, not through the menu; setup() runs the activity up
        // to resumed.
        val activity = Robolectric.buildActivity(ResidencyActivity::class.java, Intent()).setup().get()
        val binding = activity.binding
        // Idling lets the selection listener show the moved section before its fields are set.
        binding.spMovedStatus.setSelection(1) // "Moved"
        idle()
        // setSelection on the multi-spinner sets its ticked items directly, without opening its
        // dialog.
        binding.mspReasonMoved.setSelection(listOf("Land acquired by THL"))
        // pick the moved-to and the present district from their drop-downs
        binding.actMovedDistrict.setText("Tanahu--36")
        // Typed text alone is not a choice. Calling the item click listener for position 0 is what
        // makes the screen take the district, so the municipality spinner can then be set.
        binding.actMovedDistrict.onItemClickListener.onItemClick(null, null, 0, 0)
        binding.actDistrict.setText("Tanahu--36")
        binding.actDistrict.onItemClickListener.onItemClick(null, null, 0, 0)
        // Position 1 picks the seeded municipality, which is saved as 3601.
        binding.spMovedMunicipality.setSelection(1)
        binding.spMunicipality.setSelection(1)
        binding.etMovedWard.setText("4")
        binding.btnResidencySave.performClick()

        // The moved-to place fills district, municipality and ward, while the present address
        // fills present_district and present_municipality.
        val row = db.getResidency("uuid='${TestHousehold.UUID}'").single()
        assertEquals("Moved", row.moved_status)
        assertEquals("Land acquired by THL", row.reason_moved)
        assertEquals("36", row.district)
        assertEquals("3601", row.municipality)
        assertEquals("4", row.ward)
        assertEquals("36", row.present_district)
        assertEquals("3601", row.present_municipality)
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun savesAMoveWhoseDistrictIsLeftUnanswered() {
        // No districts are seeded, so nothing can be picked from the drop-downs. The move is still
        // saved, with an empty district and 00 in both municipality columns.
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_residency, ResidencyActivity::class.java)
        activity.binding.spMovedStatus.setSelection(1) // "Moved"
        idle()
        activity.binding.mspReasonMoved.setSelection(listOf("House acquired by THL"))
        activity.binding.btnResidencySave.performClick()
        val row = db.getResidency("uuid='${TestHousehold.UUID}'").single()
        assertEquals("", row.district)
        assertEquals("00", row.municipality)
        assertEquals("00", row.present_municipality)
    }

    @Test
    fun notMovedAsksForItsAnswersInOrderAndIsUpdatedFromTheMenu() {
        val db = TestHousehold.open()
        downloadDistricts()
        var activity = openFromMenu(R.id.btn_residency, ResidencyActivity::class.java)
        var binding = activity.binding
        // With nothing answered, the first check fails and reports through a toast; the later
        // checks use a snackbar on the root view.
        binding.btnResidencySave.performClick()
        assertEquals("Please select answer for 'Have you moved or not'", ShadowToast.getTextOfLatestToast())

        // Index 2 swaps the moved section for the not-moved one.
        binding.spMovedStatus.setSelection(2) // "Not Moved"
        idle()
        assertEquals(View.VISIBLE, binding.llNotMoved.visibility)
        assertEquals(View.GONE, binding.llMoved.visibility)
        binding.btnResidencySave.performClick()
        assertEquals("Please select do you need to move?", snackbarText(binding.root))

        // Need to move shows the multi-choice reasons and the where-going section, and a reason is
        // required before a save succeeds.
        binding.spResidentialStatus.setSelection(1) // "Need to move"
        idle()
        assertEquals(View.VISIBLE, binding.rvMspReason.visibility)
        assertEquals(View.VISIBLE, binding.llWhereGoing.visibility)
        binding.btnResidencySave.performClick()
        assertEquals("Please select why do do you need to move?", snackbarText(binding.root))

        // The moving-to place fills the row's district, municipality and ward, and the present
        // place fills the present columns. Kaski 37 gives 3701 and ward 8; Tanahu gives present
        // municipality 3601.
        binding.mspReasonToMoveOrNot.setSelection(listOf("Land acquired by THL", "Loss of livelihood"))
        binding.actDistrictMovingTo.setText("Kaski--37")
        binding.actDistrictMovingTo.onItemClickListener.onItemClick(null, null, 0, 0)
        binding.spMunicipalityMovingTo.setSelection(1)
        binding.etWardMovingTo.setText("8")
        binding.actDistrict.setText("Tanahu--36")
        binding.actDistrict.onItemClickListener.onItemClick(null, null, 0, 0)
        binding.spMunicipality.setSelection(1)
        binding.etTole.setText("Bazaar")
        binding.btnResidencySave.performClick()
        var row = db.getResidency("uuid='${TestHousehold.UUID}'").single()
        assertEquals("Need to move", row.residential_status)
        assertEquals("Land acquired by THL,Loss of livelihood", row.reason_to_move_or_not)
        assertEquals("37", row.district)
        assertEquals("3701", row.municipality)
        assertEquals("8", row.ward)
        assertEquals("3601", row.present_municipality)
        assertEquals("Bazaar", row.present_tole)
        assertEquals(1L, exportedRows(activity, "tbl_residency"))

        // the menu reopens it with the saved answers
        activity = openFromMenu(R.id.btn_residency, ResidencyActivity::class.java)
        binding = activity.binding
        // Idling lets queued work from loading the saved answers finish before they are read.
        idle()
        assertEquals("Need to move", binding.spResidentialStatus.selectedItem)
        assertEquals("Land acquired by THL,Loss of livelihood", binding.mspReasonToMoveOrNot.selectedItemsAsString)
        assertEquals("Kaski--37", binding.actDistrictMovingTo.text.toString())
        assertEquals("Kaski Mun--3701", binding.spMunicipalityMovingTo.selectedItem)
        assertEquals("Tanahu Mun--3601", binding.spMunicipality.selectedItem)
        assertEquals("Bazaar", binding.etTole.text.toString())

        // No Need to move hides the where-going section and swaps the reason list for a
        // single-choice spinner, whose position 4 is Other.
        binding.spResidentialStatus.setSelection(2) // "No Need to move"
        idle()
        assertEquals(View.VISIBLE, binding.rvSpReason.visibility)
        assertEquals(View.GONE, binding.llWhereGoing.visibility)
        binding.spReasonToMoveOrNot.setSelection(4) // "Other"
        idle()
        assertEquals(View.VISIBLE, binding.etOtherReasonToMoveOrNot.visibility)
        // Other with an empty text is refused.
        binding.btnResidencySave.performClick()
        assertEquals("Please enter the other reason", snackbarText(binding.root))
        binding.etOtherReasonToMoveOrNot.setText("Temple nearby")
        binding.btnResidencySave.performClick()
        // Saving again updates the same row. The moving-to district and ward are cleared to empty
        // strings, the present municipality is kept, and the screen returns to the menu.
        row = db.getResidency("uuid='${TestHousehold.UUID}'").single()
        assertEquals("No Need to move", row.residential_status)
        assertEquals("Other", row.reason_to_move_or_not)
        assertEquals("Temple nearby", row.other_reason_to_move_or_not)
        assertEquals("", row.district)
        assertEquals("", row.ward)
        assertEquals("3601", row.present_municipality)
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
