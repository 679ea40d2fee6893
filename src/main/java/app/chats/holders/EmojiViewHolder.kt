package app.chats.holders

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livechat.databinding.ItemChatEmojiBinding
import app.livechat.ui.ChatItemClickListener
import app.ui.ext.loadImage
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage

/** An emoji sent in the chat: the sender and the emoji's picture. */
class EmojiViewHolder(binding: ItemChatEmojiBinding, private val listener: ChatItemClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    private val userName: TextView = binding.root.findViewById(R.id.chat_user_name)
    private val emoji: ImageView = binding.root.findViewById(R.id.chat_emoji)

    fun bind(message: ReplayMessage) {
        userName.text = message.userName ?: ""
        message.emojiUrl?.let { emoji.loadImage(url = it) }
        itemView.setOnClickListener {
            listener.onEmojiClicked(Emoji(id = message.emojiId ?: "", url = message.emojiUrl))
        }
    }
}
