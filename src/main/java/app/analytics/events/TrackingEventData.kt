package app.analytics.events

/**
 * Success flag and count are held as strings; each starts empty.
 */
class TrackingEventData(var type: String="", var isSuccess: String="", var doubtViewCount: String="", var clickText: String="")
