package app.chats.holders

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livechat.databinding.ItemChatEmojiBinding
import app.livechat.ui.ChatItemClickListener
import chatholder.chatSender
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.repo.repositories.ChatRepository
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

    /** A live chat emoji: the sender (from the room's members) and the emoji the repository knows by its id. */
    fun bind(chatsRepo: ChatRepository, chat: Chat?) {
        userName.text = chatSender(chatsRepo, chat)
        val url = chat?.emoID?.let { chatsRepo.getEmojiUrl(it) }
        url?.let { emoji.loadImage(url = it) }
        itemView.setOnClickListener {
            listener.onEmojiClicked(Emoji(id = chat?.emoID ?: "", url = url))
        }
    }
}
