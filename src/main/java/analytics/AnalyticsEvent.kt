/*
 * Pairs an arbitrary payload with an event name; both stay reassignable.
 */
package analytics

class AnalyticsEvent(
    var payload: Any?,
    var eventName: String
) {
    companion object {

    }

}
