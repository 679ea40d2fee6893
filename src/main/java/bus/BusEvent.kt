package bus

/** An EventBus event that names what happened on a screen (e.g. "SkillCourseClicked"). */
data class BusEvent(val eventName: String)
