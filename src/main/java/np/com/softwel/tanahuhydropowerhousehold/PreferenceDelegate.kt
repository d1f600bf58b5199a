/*
 * Each property of the companion delegates to a small ReadWriteProperty that reads or writes one
 * key in a single private preference file, so every property read is a fresh lookup. A string key
 * that was never written reads as an empty string, and an int key as 0.
 */
package np.com.softwel.tanahuhydropowerhousehold

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The user's login, the household being edited and the sync state, kept in SharedPreferences so
 * they carry over between screens and app starts. init must be called before any value is read.
 */
class PreferenceDelegate {
    companion object {
        private const val PREFERENCE_NAME = "tanahuhydro_hh_pref"
        /**
         * Reading any property before init throws UninitializedPropertyAccessException.
         */
        private lateinit var preferences: SharedPreferences

        /**
         * Each screen may call init again; the name is fixed, so it always opens the same file.
         */
        fun init(context: Context) {
            preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        }

        var username by StringPreference("username")
        var password by StringPreference("password")
        var short_name by StringPreference("short_name")
        var uuid by StringPreference("uuid")
        var db_name by StringPreference("db_name")
        var substringed_db_name by StringPreference("substringed_db_name")
        var hh_code by StringPreference("hh_code")
        var synced_from_server_flag by IntPreference("synced_from_server_flag")
        var lastServerNewCode by IntPreference("lastServerNewCode")
        var user_flag by IntPreference("user_flag")
        var uploaded by IntPreference("uploaded")

        private class StringPreference(private val key: String) : ReadWriteProperty<Any?, String> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): String =
                preferences.getString(key, "") ?: ""

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
                // apply writes to disk in the background, while the next read already sees the new
                // value in memory.
                preferences.edit().putString(key, value).apply()
            }
        }

        private class IntPreference(private val key: String) : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
                preferences.getInt(key, 0)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
                preferences.edit().putInt(key, value).apply()
            }
        }
    }
}
