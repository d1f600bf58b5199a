/*
 * Serves as the hub screen of a household survey. It reads per-table counts from ExternalDatabase,
 * gives each menu button a MenuClickListener built from this activity and a numeric code, and
 * offers companion functions that open one data-entry activity per section. The counts are read in
 * onCreate and partly refreshed in onResume. The open functions use them either to block
 * navigation with an alert or to add an "edited" extra of 1 to the intent. Every path that
 * navigates away finishes this activity before starting the next one, and the options menu either
 * clears stored preference values and goes to MainActivity or reopens MetaDataActivity with the
 * current database names.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.AgricultureActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ApicultureActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CompensationUseActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CreditActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DebtActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DomesticAnimalActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ExpenditureActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.FishingActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.HuntingActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LandBasedActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LbOtherActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.NonLandBasedActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.SavingActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.TimberForestActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.HumanCapitalActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.MemberListActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.VocationalTrainingActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ResourceActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ServicesActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberCommunityAssociationActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberProfessionalAssociationsActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SafetyNetProgramAccessActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SocialCapitalActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityMenuBinding

/**
 * The counts are public mutable fields so that the companion functions, which receive the activity
 * as a parameter, can read them inside with(activity).
 */
class MenuActivity : CommonActivity() {
    private lateinit var binding: ActivityMenuBinding
    /**
     * Two-state flag for the double back press: 0 means the next press only warns, and 1 means the
     * next press sends the task to the background. No timer resets it, so a second press made any
     * time later still leaves.
     */
    private var back_flag: Int = 0

    /**
     * Each count holds the value getRowCount returned for one table, and the open functions treat
     * 0 as having no data yet. residencyCount gates physical capital and famCompCount gates most
     * member-based sections. The remaining counts only decide whether the edited extra is added.
     */
    var residencyCount = 0
    var physicalCount = 0
    var humanCapCount = 0
    var famCompCount = 0
    var compReceivedCount = 0
    var compUseCount = 0
    var financialCapCount = 0
    var socialCapCount = 0
    var lbCount = 0

    /**
     * The database object is built on first access, which happens in onCreate, and it is given the
     * application context rather than this activity.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }

    /**
     * PreferenceDelegate is used as a shared object; onCreate calls its init before the options
     * menu can read or clear its values.
     */
    private val pref= PreferenceDelegate

    /**
     * Trace: the first press shows the toast and sets the flag to 1. The second press calls
     * moveTaskToBack(true), which moves the whole task behind other apps without destroying this
     * activity, and resets the flag to 0 so the cycle starts again. super.onBackPressed is never
     * called, so back never finishes this screen.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this@MenuActivity, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            this@MenuActivity.moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)


        // This must run before any use of pref; onOptionsItemSelected reads db_name and
        // substringed_db_name and clears uuid and db_name through it.
        pref.init(applicationContext)


        // These are the initial counts for all nine tables, and the first getRowCount call is also
        // what creates sqlt through its lazy initializer.
        residencyCount = sqlt.getRowCount("tbl_residency")
        physicalCount = sqlt.getRowCount("tbl_physical_capital")
        humanCapCount = sqlt.getRowCount("tbl_human_capital")
        famCompCount = sqlt.getRowCount("tbl_family_composition")
        compReceivedCount = sqlt.getRowCount("tbl_fc_compensation_list")
        compUseCount = sqlt.getRowCount("tbl_compensation_use")
        financialCapCount = sqlt.getRowCount("tbl_financial_capital")
        socialCapCount = sqlt.getRowCount("tbl_social_capital")
        lbCount = sqlt.getRowCount("tbl_land_based")


        // Each button gets a listener built from this activity and a numeric code. The 25 buttons
        // use every code from 0 to 24 exactly once, but not in layout order: btnTimberForest uses
        // 11 while its neighbours use 16 and 17, and btnResources uses 1 after btnCredits uses 24.
        binding.btnResidency.setOnClickListener(MenuClickListener(this, 0))
        binding.btnPhysicalCapital.setOnClickListener(MenuClickListener(this, 2))
        binding.btnHumanCapital.setOnClickListener(MenuClickListener(this, 8))
        binding.btnFamilyComp.setOnClickListener(MenuClickListener(this, 9))
        binding.btnVocationalTraining.setOnClickListener(MenuClickListener(this, 10))
        binding.btnFinancialCapital.setOnClickListener(MenuClickListener(this, 12))
        binding.btnAgri.setOnClickListener(MenuClickListener(this, 13))
        binding.btnCattle.setOnClickListener(MenuClickListener(this, 14))
        binding.btnFishing.setOnClickListener(MenuClickListener(this, 15))
        binding.btnApiculture.setOnClickListener(MenuClickListener(this, 16))
        binding.btnTimberForest.setOnClickListener(MenuClickListener(this, 11))
        binding.btnHunting.setOnClickListener(MenuClickListener(this, 17))
        binding.btnLb.setOnClickListener(MenuClickListener(this, 18))
        binding.btnLbo.setOnClickListener(MenuClickListener(this, 19))
        binding.btnNlb.setOnClickListener(MenuClickListener(this, 20))
        binding.btnExpenditure.setOnClickListener(MenuClickListener(this, 21))
        binding.btnSaving.setOnClickListener(MenuClickListener(this, 22))
        binding.btnDebt.setOnClickListener(MenuClickListener(this, 23))
        binding.btnCredits.setOnClickListener(MenuClickListener(this, 24))
        binding.btnResources.setOnClickListener(MenuClickListener(this, 1))
        binding.btnServices.setOnClickListener(MenuClickListener(this, 3))
        binding.btnSocialCapital.setOnClickListener(MenuClickListener(this, 4))
        binding.btnMca.setOnClickListener(MenuClickListener(this, 5))
        binding.btnMpa.setOnClickListener(MenuClickListener(this, 6))
        binding.btnSafetyNetProgram.setOnClickListener(MenuClickListener(this, 7))

    }

    /**
     * Inflates main_menu into the app bar and returns whatever the superclass returns.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item id, including ids that the when does not match, so no selection
     * is passed on to the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Clears uuid and db_name in preferences before replacing this screen with
            // MainActivity.
            R.id.action_home -> {
                pref.uuid=""
                pref.db_name=""
                val intent = Intent(this, MainActivity::class.java)
                finish()
                startActivity(intent)
            }
            // Reopens MetaDataActivity with edited set to 1 and with both database names taken
            // from preferences, so the values sent are whatever was last stored there.
            R.id.action_return -> {
                val intent = Intent(this, MetaDataActivity::class.java)
                intent.putExtra("db_name", pref.db_name)
                intent.putExtra("substringed_db_name", pref.substringed_db_name)
                intent.putExtra("edited", 1)
                finish()
                startActivity(intent)
            }
        }
        return true
    }

    /**
     * Refreshes six of the counts when the screen comes back to the foreground. compReceivedCount,
     * compUseCount and lbCount are only set in onCreate, so they keep those values until the
     * activity is created again.
     */
    override fun onResume() {
        super.onResume()
        residencyCount = sqlt.getRowCount("tbl_residency")
        physicalCount = sqlt.getRowCount("tbl_physical_capital")
        humanCapCount = sqlt.getRowCount("tbl_human_capital")
        famCompCount = sqlt.getRowCount("tbl_family_composition")
        financialCapCount = sqlt.getRowCount("tbl_financial_capital")
        socialCapCount = sqlt.getRowCount("tbl_social_capital")
    }

    companion object {
        /**
         * With residencyCount 2 the intent carries edited=1. With 0 it carries no extra at all, so
         * the target finds no edited value rather than a 0.
         */
        @JvmStatic
        fun openResidencyActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, ResidencyActivity::class.java)
            if (residencyCount > 0)
                intent.putExtra("edited", 1)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Blocks physical capital until residency has data. With residencyCount 0 the alert is
         * shown and return@with leaves the block before finish, so the menu stays open. The intent
         * is created before the check and is simply dropped in that case.
         */
        @JvmStatic
        fun openPhysicalCapitalActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, PhysicalCapitalActivity::class.java)
            // Physical capital requires residency data first
            if (residencyCount <= 0) {
                alertMessage(this, "Please first fill the Residency Data")
                return@with
            }
            if (physicalCount > 0)
                intent.putExtra("edited", 1)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Adds edited=1 when the human capital count is above zero; no other section has to be
         * filled first.
         */
        @JvmStatic
        fun openHumanCapitalActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, HumanCapitalActivity::class.java)
            if (humanCapCount > 0)
                intent.putExtra("edited", 1)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Opens the member list with no count check and no extras.
         */
        @JvmStatic
        fun openMemberListActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, MemberListActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Requires famCompCount to be non-zero, using the value from the last onCreate or
         * onResume. A member added elsewhere is only seen after one of those runs again.
         */
        @JvmStatic
        fun openVocationalTrainingActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, VocationalTrainingActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * A non-zero count in either compensation table marks the visit as an edit: with
         * compUseCount 0 and compReceivedCount 1, the intent still gets edited=1. Both counts are
         * read only in onCreate.
         */
        @JvmStatic
        fun openCompensationUseActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, CompensationUseActivity::class.java)
            if (compUseCount > 0 || compReceivedCount > 0)
                intent.putExtra("edited", 1)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Agriculture opens without a guard and never gets an edited extra.
         */
        @JvmStatic
        fun openAgricultureActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, AgricultureActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Uses the same family composition guard as vocational training, and on failure nothing is
         * finished or started.
         */
        @JvmStatic
        fun openDomesticAnimalActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, DomesticAnimalActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Has no guard and no extra. Timber forest, hunting, land-based other, expenditure,
         * saving, debt and credit follow this same plain pattern.
         */
        @JvmStatic
        fun openFishingActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, FishingActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Apiculture needs family composition rows before it can open.
         */
        @JvmStatic
        fun openApicultureActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, ApicultureActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Opens the timber forest screen with no checks.
         */
        @JvmStatic
        fun openTimberForestActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, TimberForestActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        @JvmStatic
        fun openHuntingActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, HuntingActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Combines both rules: the family composition guard runs first, and only if it passes does
         * lbCount decide the edited extra. Since lbCount is read only in onCreate, rows added to
         * tbl_land_based are not seen until the activity is created again.
         */
        @JvmStatic
        fun openLandBasedActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, LandBasedActivity::class.java)
            if (lbCount>0){
                intent.putExtra("edited", 1)
            }
            finish()
            startActivity(intent)
            }
        }

        @JvmStatic
        fun openLbOtherActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, LbOtherActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Guarded like land-based, but never marked as edited.
         */
        @JvmStatic
        fun openNonLandBasedActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, NonLandBasedActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        @JvmStatic
        fun openExpenditureActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, ExpenditureActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        @JvmStatic
        fun openSavingActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, SavingActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        @JvmStatic
        fun openDebtActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, DebtActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        @JvmStatic
        fun openCreditActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, CreditActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Resources and services both need family composition rows and pass no extras.
         */
        @JvmStatic
        fun openResourceActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, ResourceActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        @JvmStatic
        fun openServicesActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, ServicesActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Social capital has no guard and uses socialCapCount, which onResume refreshes, for the
         * edited flag. The association and safety-net screens below require family composition
         * instead.
         */
        @JvmStatic
        fun openSocialCapitalActivity(activity: MenuActivity, view: View) {
            with(activity) {
            val intent = Intent(this, SocialCapitalActivity::class.java)
            if (socialCapCount > 0)
                intent.putExtra("edited", 1)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Needs family composition rows; the alert keeps the menu open when there are none.
         */
        @JvmStatic
        fun openMemberCommunityAssociationActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, MemberCommunityAssociationActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * Uses the same guard as the community association screen and passes no extras.
         */
        @JvmStatic
        fun openMemberProfessionalAssociationsActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, MemberProfessionalAssociationsActivity::class.java)
            finish()
            startActivity(intent)
            }
        }

        /**
         * This is the last guarded section, and it behaves like the two association screens above
         * it.
         */
        @JvmStatic
        fun openSafetyNetProgramAccessActivity(activity: MenuActivity, view: View) {
            with(activity) {
            if (famCompCount == 0) {
                alertMessage(this, "Please add members in Family composition")
                return@with
            }
            val intent = Intent(this, SafetyNetProgramAccessActivity::class.java)
            finish()
            startActivity(intent)
            }
        }
    }
}
