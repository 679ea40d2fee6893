/*
 * Installs a process-wide uncaught-exception handler that saves crash-type exceptions to local
 * logs and then hands every exception to the handler that was installed before it. When enabled,
 * it also uploads up to five stored reportable logs through a Graph request and deletes local logs
 * once the server reports success.
 */
package crashreport

import android.util.Log
import app.crashreport.CrashReporter
import app.crashreport.CrashShieldLogger
import app.crashreport.crashReportFiles
import app.crashreport.isCrashException
import app.crashreport.postCrashReports
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.CrashReportGate

internal class CrashHandler private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    /**
     * After saving, it always delegates to the previous handler so the default behaviour still
     * happens. If there was none, it simply returns.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (isCrashException(e)) {
            CrashReporter.saveException(e)

            CrashShieldLogger.log(e, CrashShieldLogger.Type.CrashReport).save()
        }

        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG = CrashHandler::class.java.canonicalName

        private var instance: CrashHandler? = null

        /**
         * Synchronized so that two threads cannot install the handler twice. The upload runs on
         * every call, before the already-enabled check.
         */
        @Synchronized
        fun enable() {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendCrashReports()
            }
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }
            // The previous default handler is kept so that uncaughtException can chain to it.
            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(currentHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendCrashReports() {
            if (CrashReportGate.isBlocked()) {
                return
            }
            val logs = crashReportFiles().map { CrashShieldLogger.fromFile(it) }
            val validReports = logs.filter { it.isReportable }.sortedWith { o1, o2 -> o1.compareWith(o2) }
            val jsonArray = JSONArray()
            // At most the first five logs in sorted order are posted.
            for (i in 0 until min(validReports.size, 5)) {
                jsonArray.put(validReports[i])
            }
            postCrashReports("crash_reports", jsonArray, object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    try {
                        if (response.error == null) {
                            val success: JSONObject? = response.jsonObject
                            if (success != null && success.getBoolean("success")) {
                                // Every log in validReports is deleted, and that list can hold
                                // more than the five that were posted.
                                for (log in validReports) {
                                    log.delete()
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }
            })
        }
    }

}
