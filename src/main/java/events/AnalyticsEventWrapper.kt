package events

import app.analytics.events.CoursePurchaseEventData

/** A payment option of a course was chosen (full or instalments); the data names the course and the plan. */
class AnalyticsEventWrapper(data: CoursePurchaseEventData) : TrackedEvent("course_purchase_option_selected", data)
