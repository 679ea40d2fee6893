/*
 * Coroutine exception handler registered under the CoroutineExceptionHandler key; its
 * handleException does nothing, so exceptions reaching it are dropped.
 */
package select.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ViewModelExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }

}
