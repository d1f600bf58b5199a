package np.com.softwel.tanahuhydropowerhousehold.finance2

import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps the list screens of this package share: a family member, a bound row, the OK of a confirm. */
internal const val MEMBER_SUB_UUID = "1_" + TestHousehold.UUID

internal fun addMember(db: ExternalDatabase) {
    db.insertDataInTable(ContentValues().apply {
        put("uuid", TestHousehold.UUID)
        put("mem_name", "Hari")
        put("surname", "Gurung")
        put("sex", "Male")
        put("sub_uuid", MEMBER_SUB_UUID)
    }, "tbl_family_composition")
}

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lays the list out and returns the view viewId of row position. */
internal fun rowIcon(activity: Activity, listId: Int, position: Int, viewId: Int): View {
    val list = activity.findViewById<RecyclerView>(listId)
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1000, 2000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(viewId)
}

/** Clicks Delete on row position and then OK on the confirm dialog. */
internal fun deleteRow(activity: Activity, listId: Int, position: Int) {
    rowIcon(activity, listId, position, R.id.iv_delete).performClick()
    (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
}
