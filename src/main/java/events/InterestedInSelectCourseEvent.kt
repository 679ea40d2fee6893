package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.InterestedInSelectCourseAttributes

/** A select course's unlock or buy button was tapped. */
class InterestedInSelectCourseEvent(attributes: InterestedInSelectCourseAttributes) :
    TrackedEvent("interested_in_select_course", attributes)
