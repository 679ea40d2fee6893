package prefs

import android.content.Context
import app.prefs.AppPrefs

/**
 * The signed-in session as the app keeps it: the server token, the session token and the user's
 * id. Clearing it signs the user out locally (the server is not told).
 */
object UserSession {

    fun clearSession(context: Context?) {
        AppPrefs.saveServerToken(null, 0)
        AppPrefs.clearSessionToken()
        AppPrefs.setUserId(null)
    }
}
