package yh

/**
 * The realtime database's server-time placeholder (what ServerValue.TIMESTAMP holds): a message's
 * createdOnServerTimestamp is set to it, and the database puts its own time in its place.
 */
object h_2 {
    @JvmField
    val a: Map<String, String> = mapOf(".sv" to "timestamp")
}
