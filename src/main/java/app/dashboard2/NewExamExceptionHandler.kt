package app.dashboard2

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A simple exception handler that prints the stack trace and does not rethrow it.
 */
class NewExamExceptionHandler(coroutineExceptionHandler: CoroutineExceptionHandler.Key): CoroutineExceptionHandler,
    AbstractCoroutineContextElement(coroutineExceptionHandler) {
    /**
     * Receives uncaught exceptions from coroutines in this context. Returning normally keeps them
     * from reaching the thread's uncaught-exception handler.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Log.d("My", "getNewExamResponse: ${Unit}")
    }

}
