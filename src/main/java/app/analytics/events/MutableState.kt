package app.analytics.events

/** The attributes of a tap on a class card: the section and source it was tapped in. */
class MutableState {
    var section: String? = null
    var source: String? = null
}
