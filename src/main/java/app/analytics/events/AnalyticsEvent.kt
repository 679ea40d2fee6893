package app.analytics.events

import com.dornerio.tbapp.analytics.Analytics.AnalyticsProvider
import events.TrackedEvent

/**
 * A user-property event for one analytics provider: its type names the property (the event's
 * name), value is the new value.
 */
class AnalyticsEvent(
    val type: Type,
    val provider: AnalyticsProvider,
    val value: Any?,
) : TrackedEvent(type.name) {

    enum class Type { USER_LOCATION, USER_BIRTH_DATE, USER_RESERVATION_CATEGORY, USER_EDUCATION }
}
