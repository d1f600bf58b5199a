/*
 * Sets up, in the Robolectric application, what a logged-in surveyor with a started household
 * leaves behind: the preferences and one tbl_meta_data row, all keyed by the constants below.
 * Tests call open first and use the database it returns for further rows and checks.
 */
package np.com.softwel.tanahuhydropowerhousehold

import android.content.ContentValues
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * A surveyor logged in and a household whose header MetaDataActivity has saved: the preferences
 * and the tbl_meta_data row that the section screens start from.
 */
object TestHousehold {
    const val UUID = "hh-uuid-1"
    const val HH_CODE = "SA-1"
    /**
     * DB_NAME is also the exported copy's folder and file base name, as
     * FinanceScreens.exportedRows reads it.
     */
    const val DB_NAME = "SA-1_2026-12-15--10-30-00"

    fun open(): ExternalDatabase {
        val app = RuntimeEnvironment.getApplication()
        freshSnackbarQueue()
        PreferenceDelegate.init(app)
        PreferenceDelegate.username = "surveyor1"
        PreferenceDelegate.short_name = "SA"
        PreferenceDelegate.uuid = UUID
        PreferenceDelegate.db_name = DB_NAME
        PreferenceDelegate.substringed_db_name = DB_NAME
        PreferenceDelegate.hh_code = HH_CODE
        val db = ExternalDatabase(app)
        // Its uuid, hh_code and db_name match the preferences just set, so a screen reading either
        // source finds the same household.
        db.insertDataInTable(ContentValues().apply {
            put("uuid", UUID)
            put("hh_code", HH_CODE)
            put("db_name", DB_NAME)
        }, "tbl_meta_data")
        return db
    }

    /**
     * Material's Snackbar queue is static and outlives a test's main looper, and it holds a Snackbar
     * that waits behind a shown one only weakly, so a garbage collection can drop it: start each
     * test, and each message read, with a fresh queue, so the next Snackbar is shown at once.
     */
    fun freshSnackbarQueue() =
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null)
}
