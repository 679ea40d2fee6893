package app.report

/** A chat message that was reported: its sender (sid) and its id. */
data class ReportRequest(val sid: String, @get:JvmName("chatIdValue") val chatId: String) {
    fun getChatId(): String = chatId
}
