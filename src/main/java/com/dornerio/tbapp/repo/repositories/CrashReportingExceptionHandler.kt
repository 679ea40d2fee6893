/*
 * Coroutine exception handler that prints each uncaught exception to standard output and records
 * it in Firebase Crashlytics as a non-fatal, under whatever context key the caller supplies.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrashReportingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
