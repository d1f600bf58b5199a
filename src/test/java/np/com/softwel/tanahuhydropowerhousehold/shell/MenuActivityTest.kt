/*
 * Checks MenuActivity's navigation for a household opened through TestHousehold. Each menu button
 * either starts its screen or, for gated buttons, shows an alert while the rows it needs are
 * missing. The options menu's Return and Home, and MetaDataActivity's own Home, are checked for
 * the screen each one starts and the preference each one empties.
 */
package np.com.softwel.tanahuhydropowerhousehold.shell

import android.app.AlertDialog
import android.content.ContentValues
import android.widget.TextView
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MainActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MetaDataActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.PhysicalCapitalActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.ResidencyActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.*
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.HumanCapitalActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.MemberListActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.VocationalTrainingActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ResourceActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ServicesActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    /**
     * Both texts must equal the app's alert messages exactly, since they are compared with the
     * dialog's message view.
     */
    private val residencyGate = "Please first fill the Residency Data"
    private val membersGate = "Please add members in Family composition"

    // Each button, the screen it opens and the alert it shows while its gating rows are missing
    private val buttons = listOf(
        Triple(R.id.btn_residency, ResidencyActivity::class.java, null),
        Triple(R.id.btn_physical_capital, PhysicalCapitalActivity::class.java, residencyGate),
        Triple(R.id.btn_human_capital, HumanCapitalActivity::class.java, null),
        Triple(R.id.btn_family_comp, MemberListActivity::class.java, null),
        Triple(R.id.btn_vocational_training, VocationalTrainingActivity::class.java, membersGate),
        Triple(R.id.btn_financial_capital, CompensationUseActivity::class.java, null),
        Triple(R.id.btn_agri, AgricultureActivity::class.java, null),
        Triple(R.id.btn_cattle, DomesticAnimalActivity::class.java, membersGate),
        Triple(R.id.btn_fishing, FishingActivity::class.java, null),
        Triple(R.id.btn_apiculture, ApicultureActivity::class.java, membersGate),
        Triple(R.id.btn_timber_forest, TimberForestActivity::class.java, null),
        Triple(R.id.btn_hunting, HuntingActivity::class.java, null),
        Triple(R.id.btn_lb, LandBasedActivity::class.java, membersGate),
        Triple(R.id.btn_lbo, LbOtherActivity::class.java, null),
        Triple(R.id.btn_nlb, NonLandBasedActivity::class.java, membersGate),
        Triple(R.id.btn_expenditure, ExpenditureActivity::class.java, null),
        Triple(R.id.btn_saving, SavingActivity::class.java, null),
        Triple(R.id.btn_debt, DebtActivity::class.java, null),
        Triple(R.id.btn_credits, CreditActivity::class.java, null),
        Triple(R.id.btn_resources, ResourceActivity::class.java, membersGate),
        Triple(R.id.btn_services, ServicesActivity::class.java, membersGate),
        Triple(R.id.btn_social_capital, SocialCapitalActivity::class.java, null),
        Triple(R.id.btn_mca, MemberCommunityAssociationActivity::class.java, membersGate),
        Triple(R.id.btn_mpa, MemberProfessionalAssociationsActivity::class.java, membersGate),
        Triple(R.id.btn_safety_net_program, SafetyNetProgramAccessActivity::class.java, membersGate),
    )

    /**
     * A fresh MenuActivity per button ties the started intent and the latest dialog read
     * afterwards to that one click. Even when gated is true, a button whose gate is null is
     * expected to open its screen.
     */
    private fun clickEachButton(gated: Boolean) {
        for ((button, screen, gate) in buttons) {
            val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
            menu.findViewById<TextView>(button).performClick()
            val started = shadowOf(menu).nextStartedActivity
            if (gated && gate != null) {
                // The screen's simple name serves as the assertion message, so a failure names the
                // screen that opened despite its gate.
                assertNull(screen.simpleName, started)
                val alert = ShadowDialog.getLatestDialog() as AlertDialog
                // The text is read from android.R.id.message inside the dialog, not from the
                // shadow.
                assertEquals(gate, alert.findViewById<TextView>(android.R.id.message).text.toString())
            } else {
                assertEquals(screen.name, started.component!!.className)
            }
        }
    }

    @Test
    fun buttonsAlertUntilTheirGatingRowsExist() {
        // Only the household is opened, with no residency or family composition row, so every
        // gated button must alert.
        TestHousehold.open()
        clickEachButton(gated = true)
    }

    @Test
    fun everyButtonOpensItsScreen() {
        val db = TestHousehold.open()
        // One residency row lifts the residency gate. One family composition row, whose sub_uuid
        // is "1_" followed by the household uuid, lifts the members gate.
        db.insertDataInTable(ContentValues().apply { put("uuid", TestHousehold.UUID) }, "tbl_residency")
        db.insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID); put("mem_name", "Ram"); put("sub_uuid", "1_${TestHousehold.UUID}")
        }, "tbl_family_composition")
        clickEachButton(gated = false)
    }

    @Test
    fun homeEndsTheHouseholdAndReturnReopensItsHeader() {
        TestHousehold.open()
        var menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Return reopens the header for editing, passing edited 1 and the household's DB_NAME as
        // substringed_db_name.
        menu.onOptionsItemSelected(RoboMenuItem(R.id.action_return))
        val header = shadowOf(menu).nextStartedActivity
        assertEquals(MetaDataActivity::class.java.name, header.component!!.className)
        assertEquals(1, header.getIntExtra("edited", 0))
        assertEquals(TestHousehold.DB_NAME, header.getStringExtra("substringed_db_name"))

        menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Home ends the household: MainActivity starts and the stored uuid is emptied.
        menu.onOptionsItemSelected(RoboMenuItem(R.id.action_home))
        assertEquals(MainActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        assertEquals("", PreferenceDelegate.uuid)

        // The header's own Home does the same
        TestHousehold.open()
        // The header is built from the very intent Return produced, so it opens the same household
        // in edit mode; its Home then empties the stored db_name.
        val metaData = Robolectric.buildActivity(MetaDataActivity::class.java, header).setup().get()
        metaData.onOptionsItemSelected(RoboMenuItem(R.id.action_home))
        assertEquals(MainActivity::class.java.name, shadowOf(metaData).nextStartedActivity.component!!.className)
        assertEquals("", PreferenceDelegate.db_name)
    }
}
