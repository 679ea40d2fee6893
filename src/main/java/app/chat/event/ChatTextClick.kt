/*
 * Immutable value holding an sid and a chatId, equal when both match.
 */
package app.chat.event

data class ChatTextClick (val sid: String, val chatId: String)
