/*
 * Two bind forms, one for a replayed message and one for a live chat, fill the same three views.
 * The views are found by id under the binding's root, since the binding class declares no fields.
 * A picture's tap hands its URL to listener.onDbtImageClicked.
 */
package app.livechat.ui.holders

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livechat.databinding.ItemChatDoubtViewBinding
import android.content.Context
import app.livechat.ui.ChatItemClickListener
import chatholder.chatSender
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.repo.repositories.ChatRepository
import app.ui.ext.loadImage
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage

/** A doubt asked in the chat: the sender, the question and its picture; a tap on it opens it large. */
class DoubtViewHolder(binding: ItemChatDoubtViewBinding, private val listener: ChatItemClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Looked up once per holder and reused across binds.
     */
    private val userName: TextView = binding.root.findViewById(R.id.chat_user_name)
    private val text: TextView = binding.root.findViewById(R.id.chat_text)
    private val image: ImageView = binding.root.findViewById(R.id.chat_doubt_image)

    fun bind(message: ReplayMessage) {
        // A missing name or text shows as empty, so no earlier row's text stays.
        userName.text = message.userName ?: ""
        text.text = message.text ?: ""
        // Copied into a local so the click lambda captures a URL already known to be non-null.
        val dbtImg = message.dbtImg
        if (dbtImg != null) {
            image.loadImage(url = dbtImg)
            image.setOnClickListener { listener.onDbtImageClicked(dbtImg) }
        } else {
            // Holders are recycled; clearing both the picture and the tap keeps a row with no
            // picture from showing or opening the previous row's image.
            image.setImageDrawable(null)
            image.setOnClickListener(null)
        }
    }

    /** A live chat doubt: the sender (from the room's members), the question and its picture. */
    fun bind(context: Context, chatsRepo: ChatRepository, chat: Chat?) {
        userName.text = chatSender(chatsRepo, chat)
        // A null chat leaves the text empty rather than failing.
        text.text = chat?.text ?: ""
        val dbtImg = chat?.dbtImg
        if (dbtImg != null) {
            image.loadImage(url = dbtImg)
            image.setOnClickListener { listener.onDbtImageClicked(dbtImg) }
        } else {
            image.setImageDrawable(null)
            image.setOnClickListener(null)
        }
    }
}
