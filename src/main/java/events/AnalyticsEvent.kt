package events

/**
 * A general analytics event: sent under the name given, or, with only a payload, under the
 * payload's own name (a screen name as text, or the eventName a builder carries). The payload's
 * fields are its attributes.
 */
class AnalyticsEvent(eventName: String, builder: Any? = null) : TrackedEvent(eventName, builder) {

    constructor(builder: Any?) : this(nameOf(builder), builder)

    /** The four-part form: sent under the category, with screen, action and label as attributes. */
    constructor(category: String, screen: String, action: String, label: String?) : this(
        category, linkedMapOf("category" to category, "screen" to screen, "action" to action, "label" to label)
    )

    private companion object {
        fun nameOf(builder: Any?): String =
            (builder as? CharSequence)?.toString()
                ?: attributesOf(builder)["eventName"] as? String
                ?: "analytics_event"
    }
}
