package com.dornerio.tbapp.libs

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Logs a caught exception and reports it to Crashlytics as a non-fatal. */
object ExceptionLogger {
    private const val TAG = "ExceptionLogger"

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
