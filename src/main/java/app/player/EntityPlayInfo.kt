package app.player

/** The module the player is about to play: its id, whether it is live, whether it plays offline. */
data class EntityPlayInfo(val entityId: String?, val isLive: Boolean?, val isOffline: Boolean = false)
