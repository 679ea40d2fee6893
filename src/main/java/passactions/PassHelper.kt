package passactions

import android.content.Context
import app.prefs.AppPrefs

/** The student's pass for a screen's product (empty for any product). */
class PassHelper(val context: Context, val productId: String) {

    fun getStatus(): PassStatus = if (AppPrefs.hasValidTbPass()) PassStatus.ACTIVE else PassStatus.INACTIVE
}
