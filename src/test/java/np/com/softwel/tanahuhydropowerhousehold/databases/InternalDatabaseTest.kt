/*
 * Checks that InternalDatabase.insertData reports failure and stores nothing when a districts
 * batch does not match the table.
 */
package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InternalDatabaseTest {
    /** The download stores the server's districts with insertData: a batch that fails says so and stores none of it. */
    @Test
    fun insertDataReportsAFailedBatch() {
        val internal = InternalDatabase(RuntimeEnvironment.getApplication())
        val row = ContentValues().apply { put("district_code", "36"); put("district_name", "Tanahu") }
        // The column list names district_nam while the row's key is district_name, so the batch
        // fails: false is returned and no district is stored.
        assertFalse(internal.insertData(arrayOf(row), "districts", arrayOf("district_code", "district_nam")))
        assertEquals(0, internal.district.size)
    }
}
