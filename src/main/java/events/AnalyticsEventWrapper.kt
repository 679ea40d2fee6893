package events

import app.analytics.events.CoursePurchaseEventData
import app.analytics.events.PassAnalyticsEvent
import eventattributes.BannerClickEvent

/**
 * An event whose name comes from its data: a payment option of a course was chosen (full or
 * instalments; the data names the course and the plan), or a select page banner was tapped; a
 * pass event keeps its own name.
 */
class AnalyticsEventWrapper private constructor(name: String, data: Any) : TrackedEvent(name, data) {
    constructor(data: CoursePurchaseEventData) : this("course_purchase_option_selected", data)
    constructor(data: BannerClickEvent) : this("select_banner_clicked", data)
    constructor(data: PassAnalyticsEvent) : this(data.eventName, data)
}
