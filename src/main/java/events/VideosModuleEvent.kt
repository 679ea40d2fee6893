package events

/** An action in the videos module (a shared video, say): the screen, its section, the action and its label. */
class VideosModuleEvent(
    val screen: String,
    val section: String,
    val action: String,
    val label: String
) : TrackedEvent("videos_module")
