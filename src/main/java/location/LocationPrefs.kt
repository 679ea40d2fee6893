/*
 * Keeps one flag in a private preferences file that says whether the app may ask for location.
 */
package location

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class LocationPrefs(private val context: Context) {

    private val prefsName = "location_shared_prefs"
    private var prefs: SharedPreferences = context.getSharedPreferences(prefsName, 0)

    private val allowedKey = "allowed_to_ask_location"

    fun isAllowedToAsk(): Boolean {
        // Returns true until setAllowedToAsk has stored a value.
        return prefs.getBoolean(allowedKey, true)
    }

    fun setAllowedToAsk(allowed: Boolean) {
        prefs.edit { putBoolean(allowedKey, allowed) }
    }
}
