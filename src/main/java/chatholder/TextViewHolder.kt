package chatholder

import android.content.Context
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.chat.event.ChatTextClick
import chatlistener.ChatActionListener
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.repo.repositories.ChatRepository

/** A live chat text message: the sender (from the room's members) and the text; a tap offers to report or block. */
class TextViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    private val userName: TextView = binding.root.findViewById(R.id.chat_user_name)
    private val text: TextView = binding.root.findViewById(R.id.chat_text)

    fun bind(context: Context, chatsRepo: ChatRepository, chat: Chat?, listener: ChatActionListener) {
        userName.text = chatSender(chatsRepo, chat)
        text.text = chat?.text ?: ""
        itemView.setOnClickListener {
            val id = chat?._id ?: return@setOnClickListener
            listener.onChatTextClicked(ChatTextClick(chat.userId ?: "", id))
        }
    }
}

/** The sender's name as the room's members give it. */
internal fun chatSender(chatsRepo: ChatRepository, chat: Chat?): String =
    (chat?.userId?.let { chatsRepo.getMembers()[it] } as? Member)?.name ?: ""
