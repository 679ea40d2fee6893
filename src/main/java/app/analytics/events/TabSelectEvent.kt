package app.analytics.events

/** The attributes of leaving a doubts tab: the screen, the furthest row seen, the seconds spent and the tab. */
class TabSelectEvent {
    var source: String = ""
    var lastVisiblePosition: Int = 0
    var elapsedTime: Long = 0
    var tabName: String = ""
}
