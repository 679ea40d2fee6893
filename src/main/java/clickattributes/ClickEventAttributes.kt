package clickattributes

/** The attributes of a tap on the select page: what was tapped and the action it stands for. */
data class ClickEventAttributes(val clickText: String, val action: String)
