/*
 * Tap callbacks for chat items; each has an empty default, so implementers override only the ones
 * they use.
 */
package app.livechat.ui

import app.chat.event.ChatTextClick
import com.dornerio.tbapp.models.emoji.Emoji

interface ChatItemClickListener {
    fun onChatTextClicked(chatTextClick: ChatTextClick) {}
    fun onEmojiClicked(emoji: Emoji) {}
    fun onDbtImageClicked(dbtImg: String) {}
}
