package app.prinovex

import androidx.lifecycle.viewModelScope
import app.event.Event
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.models.liveClassPolling.Que
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RenriTecViewModel {
    /**
     * Sends only when both the question id and entityId are non-null; otherwise it does nothing.
     */
    private fun pollDataUIRendered(que: Que?) {
        viewModelScope.launch {
            try {
                val questionId = que?.id
                if (questionId != null) {
                    // Copied to a local so the value checked for null is the one sent.
                    val id = entityId
                    if (id != null) {
                        repository.sendPollDataRendered(
                            entityId = id,
                            questionId = questionId,
                            parentId = parentId,
                            parentType = parentType,
                            lessonId = lessonId
                        )
                    }
                }
            } catch (e: Exception) {
                // Caught here, so the failure is not rethrown and never reaches a scope handler. A
                // null message becomes the text "null".
                FirebaseCrashlytics.getInstance().c(e.message.toString())
            }
        }
    }
}

/**
 * Records the exception, then publishes failure attributes before the error event. A null entityId
 * is sent as "", and groupId and doubtText are always empty.
 */
class RecordedStateExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: RenriTecViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
        viewModel.failureAttributes.value = Event(viewModel.buildFailureAttributesFor(entityId = viewModel.entityId.orEmpty(), exception = exception.message, errorFunction =  "prinovex broke in recorded state", groupId = "", doubtText = "", isLiveClass = viewModel.isLiveClass))
        viewModel.errorEvent.value = Event(exception)
    }
}

class SummaryApiExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: RenriTecViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
        viewModel.failureAttributes.value = Event(viewModel.buildFailureAttributesFor(entityId = viewModel.entityId.orEmpty(), exception = exception.message, errorFunction =  "prinovex summary api exception", groupId = "", doubtText = "", isLiveClass = viewModel.isLiveClass))
        viewModel.errorEvent.value = Event(exception)
    }
}

/**
 * Records only; no failure attributes or error event are published.
 */
class CrashlyticsExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

/**
 * Prints only; nothing is recorded or published.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
    }
}

/**
 * Wraps logError so the view model can be passed where a (String, Any) -> Unit is expected.
 */
private class LogErrorFunction(private val receiver: RenriTecViewModel) : (String, Any) -> Unit {
    fun invokeLogError(tag: String, value: Any) { receiver.logError(tag, value) }
    override fun invoke(p1: String, p2: Any) { invokeLogError(p1, p2) }
}

/**
 * Wraps funnelEventCallback as a (PrinoVexFunnelAttributes) -> Unit.
 */
private class FunnelEventFunction(private val receiver: RenriTecViewModel) : (PrinoVexFunnelAttributes) -> Unit {
    fun trackFunnelEvent(attributes: PrinoVexFunnelAttributes) { receiver.funnelEventCallback(attributes) }
    override fun invoke(p1: PrinoVexFunnelAttributes) { trackFunnelEvent(p1)}
}

/**
 * Subclassing TypeToken keeps the full generic Map type at runtime, which erasure would lose with
 * a plain class literal.
 */
class StringMapTypeToken : TypeToken<Map<String, String>>()

class LongMapTypeToken : TypeToken<Map<String, Long>>()

class StringMapTypeTokenDup : TypeToken<Map<String, String>>()

private class LiveFunnelEventFunction(private val receiver: RenriTecViewModel) : (PrinoVexFunnelAttributes) -> Unit {
    fun trackFunnelEventCallback(attributes: PrinoVexFunnelAttributes) { receiver.funnelEventCallback(attributes) }
    override fun invoke(p1: PrinoVexFunnelAttributes) { trackFunnelEventCallback(p1)}
}
