package app.analytics.events

/**
 * Success flag and count are held as strings; each starts empty.
 */
class TrackingEventData(var type: String="", var isSuccess: String="", var doubtViewCount: String="", var clickText: String="")
{
    /** The similar-doubts sheet's closing: how it was closed, from where, whether feedback was sent, how many pages were seen. */
    var exitReason: String = ""
    var sourceType: String = ""
    var reviewSubmitted: String = ""
    var fragmentCount: String = ""
}
