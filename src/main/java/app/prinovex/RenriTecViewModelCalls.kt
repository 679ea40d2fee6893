package app.prinovex

import android.util.Log
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

/**
 * The failure attributes the view model's exception handlers publish: the error kind
 * (errorFunction), its message and the class, live or recorded. groupId and doubtText are not
 * part of a poll failure.
 */
fun RenriTecViewModel.buildFailureAttributesFor(
    entityId: String,
    exception: String?,
    errorFunction: String,
    groupId: String,
    doubtText: String,
    isLiveClass: Boolean
): PrinoVexFailureAttributes = PrinoVexFailureAttributes(
    errorType = errorFunction,
    errorMessage = exception.toString(),
    entityId = entityId,
    classType = if (isLiveClass) "live" else "recorded"
)

fun RenriTecViewModel.logError(tag: String, value: Any) {
    Log.e(tag, value.toString())
}

/** A funnel event from a repository callback, tracked as the view model's own. */
fun RenriTecViewModel.funnelEventCallback(attributes: PrinoVexFunnelAttributes) {
    trackFunnel(attributes)
}
