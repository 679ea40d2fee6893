/*
 * create inflates the text row; bind fills the sender and text and sets a tap that sends a
 * ChatTextClick with the sender's id and the message id to the listener.
 */
package app.livechat.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.event.ChatTextClick
import app.livechat.ui.ChatItemClickListener
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage

/** A replayed text message: the sender and the text; a tap offers to report or block. */
class TextViewHolder(view: View, private val listener: ChatItemClickListener) : RecyclerView.ViewHolder(view) {
    private val userName: TextView = view.findViewById(R.id.chat_user_name)
    private val text: TextView = view.findViewById(R.id.chat_text)

    fun bind(message: ReplayMessage) {
        userName.text = message.userName ?: ""
        // Null fields show as empty strings so a recycled row keeps none of its old text.
        text.text = message.text ?: ""
        // The tap is set anew on each bind, so a recycled row reports the message now shown.
        itemView.setOnClickListener {
            // A message without a sender id is sent with an empty id rather than skipped.
            listener.onChatTextClicked(ChatTextClick(message.userId ?: "", message.id))
        }
    }

    companion object {
        /**
         * Not attached on inflate; the RecyclerView adds the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ChatItemClickListener) =
            TextViewHolder(inflater.inflate(R.layout.item_chat_text, parent, false), listener)
    }
}
