package app.analytics.events

import com.dornerio.tbapp.analytics.Analytics.AnalyticsProvider
import events.TrackedEvent

/**
 * A user-property event for one analytics provider: its type names the property (the event's
 * name), value is the new value. Built from an attributes object instead (a click's fields), it is
 * sent under that object's class name with the fields as its attributes.
 */
class AnalyticsEvent private constructor(
    eventName: String,
    attributes: Any?,
    val type: Type?,
    val provider: AnalyticsProvider?,
    val value: Any?,
) : TrackedEvent(eventName, attributes) {

    constructor(type: Type, provider: AnalyticsProvider, value: Any?) : this(type.name, null, type, provider, value)

    constructor(attributes: Any) : this(attributes.javaClass.simpleName, attributes, null, null, null)

    enum class Type { USER_LOCATION, USER_BIRTH_DATE, USER_RESERVATION_CATEGORY, USER_EDUCATION }
}
