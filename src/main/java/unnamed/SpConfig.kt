/*
 * Reads and writes typed values in one private preferences file of the application; put picks the
 * writer by the value's runtime type.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.CommonApplication

/** The app's key-value settings (SharedPreferences "sp_config"). */
object SpConfig {
    /**
     * Looked up on every access; Android returns the same cached instance for the same name.
     */
    private val sp: SharedPreferences
        get() = CommonApplication.instance.getSharedPreferences("sp_config", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String, def: Int): Int = sp.getInt(key, def)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)

    @JvmStatic
    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        // Any other type, such as a Float, is stored as its toString() text.
        when (value) {
            // Null removes the key, so a later get returns the caller's default.
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }
}
