/*
 * Steps that drive the list and form screens under Robolectric much as a user would, then read
 * back what those screens showed or stored. They assume TestHousehold.open has already set up the
 * preferences and database. Navigation follows the intent each activity records as started, with
 * the next screen built from that intent. Most steps drain the paused main looper, because list
 * binding, dialog clicks and spinner callbacks run as queued tasks.
 */
package np.com.softwel.tanahuhydropowerhousehold

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.SnackbarContentLayout
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Steps the list screens' tests (finance, social) share: a family member, the screen
 * opened from its menu button, a bound row, the OK of a confirm, the message a check showed and
 * the exported copy of the household's database.
 */
object FinanceScreens {
    /** The sub_uuid of a table's first row: the family member addMember stores, or a screen's first save. */
    const val FIRST_SUB_UUID = "1_" + TestHousehold.UUID

    /**
     * Stores one family member for the test household under FIRST_SUB_UUID, so screens reading
     * tbl_family_composition find exactly one member.
     */
    fun addMember(db: ExternalDatabase) {
        db.insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID)
            put("mem_name", "Ram")
            put("surname", "Gurung")
            put("sex", "Male")
            put("sub_uuid", FIRST_SUB_UUID)
        }, "tbl_family_composition")
    }

    /**
     * Runs every task already queued on the main looper, so posted work such as adapter binding
     * and selection callbacks has happened before views are checked.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the menu button buttonId and starts the screen it asked for. */
    fun <T : Activity> openFromMenu(buttonId: Int, screen: Class<T>): T {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.findViewById<View>(buttonId).performClick()
        // Reading the recorded intent consumes it, so a later read gets the next one or null.
        val started = shadowOf(menu).nextStartedActivity
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    /** Presses the up arrow of the action bar and returns the class name of the screen it started. */
    fun upTo(activity: Activity): String? {
        shadowOf(activity).clickMenuItem(android.R.id.home)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    /** Lays the list out and returns the view viewId of row position. */
    fun rowIcon(activity: Activity, listId: Int, position: Int, viewId: Int): View {
        idle()
        val list = activity.findViewById<RecyclerView>(listId)
        // Measuring and laying out at a fixed 1000 by 2000 size makes the RecyclerView create
        // holders for the rows that fit; a position with no holder makes the !! below throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(viewId)
    }

    /** Clicks Delete on row position and then OK on the confirm dialog. */
    fun deleteRow(activity: Activity, listId: Int, position: Int) {
        rowIcon(activity, listId, position, R.id.iv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the delete and the list refresh it triggers run before the caller checks anything.
        idle()
    }

    /**
     * The message of the last Snackbar shown under root, or null when none was shown. With no
     * spoken-feedback service a Snackbar animates: this turns that off for the next ones and lets
     * one sliding in finish. The Snackbar read is then taken away with a fresh queue, so the next
     * one does not wait behind it.
     */
    fun snackbarText(root: View): String? {
        shadowOf(root.context.getSystemService(AccessibilityManager::class.java))
            .setEnabledAccessibilityServiceList(listOf(AccessibilityServiceInfo()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        var shown: SnackbarContentLayout? = null
        fun walk(view: View) {
            // Keeps overwriting, so when several are present the one met last in depth-first order
            // wins.
            if (view is SnackbarContentLayout) shown = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root.rootView)
        // The content layout's parent is the Snackbar's own layout, and that is the view removed
        // from its container.
        val bar = shown?.parent as? View
        (bar?.parent as? ViewGroup)?.removeView(bar)
        TestHousehold.freshSnackbarQueue()
        // Read from the view still held in shown; null when no Snackbar was found.
        return shown?.messageView?.text?.toString()
    }

    /** The message of the last alert the screen showed (alertMessage, alertDialog). */
    fun alertText(): String = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    /** Rows of table in the household's exported database <export root>/<db_name>/<db_name>.db. */
    fun exportedRows(activity: CommonActivity, table: String): Long {
        val file = activity.getFile(TestHousehold.DB_NAME + "/", TestHousehold.DB_NAME + ".db")
        // -1 tells that no exported file exists, apart from 0 for an exported but empty table.
        if (!file.exists()) return -1
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        try {
            return DatabaseUtils.queryNumEntries(db, table)
        } finally {
            db.close()
        }
    }
}
