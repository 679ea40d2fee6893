package chatholder

import android.content.Context
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.repo.repositories.ChatRepository

/** A message of the class's admin (the educator or a moderator): the sender and the text. */
class AdminViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    private val userName: TextView = binding.root.findViewById(R.id.chat_user_name)
    private val text: TextView = binding.root.findViewById(R.id.chat_text)

    fun bind(context: Context, chatsRepo: ChatRepository, chat: Chat?) {
        userName.text = chatSender(chatsRepo, chat)
        text.text = chat?.text ?: ""
    }
}
