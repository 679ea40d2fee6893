package app.daldelia.json

/** The stories player's events that its tracker reports. */
enum class TrackerEvent {
    IVodReplayButtonClicked
}
