package logging

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logs a caught exception with the place it came from. When reporting is on, it also goes to
 * Crashlytics as a non-fatal.
 */
class ExceptionLogger(private val context: Context, private val report: Boolean) {

    fun logException(where: String, throwable: Throwable?) {
        Log.e(TAG, where, throwable)
        if (report) {
            FirebaseCrashlytics.getInstance().log(where)
            throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

    companion object {
        private const val TAG = "ExceptionLogger"
    }
}
