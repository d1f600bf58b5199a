package np.com.softwel.tanahuhydropowerhousehold.social

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ServicesActivityTest {
    @Test
    fun addEditAndDeleteAService() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = Robolectric.buildActivity(ServicesActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_ser).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).setSelection(1)
        dialog.findViewById<Spinner>(R.id.sp_type_of_service).setSelection(1)
        idle()
        dialog.findViewById<EditText>(R.id.et_distance_from_home).setText("2 km")
        dialog.findViewById<Button>(R.id.btn_service_save).performClick()

        val saved = db.getServicesData(TestHousehold.UUID).single()
        assertEquals("Health post", saved.getType_of_service())
        assertEquals(MEMBER_SUB_UUID, saved.getFamily_member_who_has_access())
        assertEquals("2 km", saved.getDistance_from_home())
        assertEquals("1_" + TestHousehold.UUID, saved.getSub_uuid())

        rowIcon(activity, R.id.rv_ser, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<EditText>(R.id.et_distance_from_home).setText("3 km")
        dialog.findViewById<Button>(R.id.btn_service_save).performClick()
        val edited = db.getServicesData(TestHousehold.UUID).single()
        assertEquals("3 km", edited.getDistance_from_home())
        assertEquals(MEMBER_SUB_UUID, edited.getFamily_member_who_has_access())

        deleteRow(activity, R.id.rv_ser, 0)
        assertTrue(db.getServicesData(TestHousehold.UUID).isEmpty())
    }
}
