package app.analytics.events

/** The attributes of a removed target: its name and type, and the screen and place it was removed from. */
class RemoveTargetEvent {
    var targetName: String = ""
        private set
    var targetType: String = ""
        private set
    var screen: String = ""
        private set
    var source: String = ""
        private set

    fun setTargetName(name: String) { targetName = name }
    fun setTargetType(type: String) { targetType = type }
    fun setScreen(screen: String) { this.screen = screen }
    fun setSource(source: String) { this.source = source }
}
