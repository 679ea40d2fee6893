/*
 * Renders a live-chat message list through a ListAdapter, which diffs each submitted Chat list
 * with ChatDiffCallback. getItemViewType maps each Chat's role, msgType and content fields to one
 * of four view-type codes. onCreateViewHolder turns each code into a holder with its own
 * data-bound layout. onBindViewHolder then dispatches on the holder's class to pass it the
 * repository and the item, plus a context or the click listener for some holders.
 */
package livechat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chat.diff.ChatDiffCallback
import chatholder.AdminViewHolder
import app.livechat.ui.holders.DoubtViewHolder
import chatholder.EmojiViewHolder
import chatholder.TextViewHolder
import chatlistener.ChatActionListener
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.repo.repositories.ChatRepository

class LiveChatAdapter(
    private val chatsRepo: ChatRepository,
    private val liveChatItemClickListener: ChatActionListener
) :
    ListAdapter<Chat, RecyclerView.ViewHolder>(ChatDiffCallback()) {

    /**
     * These four codes are the only values getItemViewType returns, and onCreateViewHolder has a
     * branch for each of them.
     */
    private var textViewType = 0
    private val adminViewType = 1
    private val emojiViewType = 3
    private val doubtViewType = 4

    /**
     * A null role always renders as plain text. The admin and participant checks follow in this
     * order. A role that matches neither falls back to the text layout.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // A null item at this position skips the role checks and reaches the final text return.
        getItem(position)?.let { currentItem ->
            when {
                currentItem.role == null -> {
                    return textViewType
                }
                currentItem.role.equals("admin", true) -> {
                    return adminViewType
                }
                currentItem.role.equals("participant", true) -> {
                    return when {
                        // The emoji and doubt layouts need their content field as well as the
                        // msgType. For example, a participant message with msgType type_emoji but
                        // a null emoID renders as text.
                        currentItem.msgType == "type_emoji" && currentItem.emoID != null -> {
                            emojiViewType
                        }
                        currentItem.msgType == "type_doubt" && currentItem.text != null -> {
                            doubtViewType
                        }
                        else -> {
                            textViewType
                        }
                    }
                }
            }
        }
        return textViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders take different bind arguments. Only TextViewHolder gets the listener here,
        // because the emoji and doubt holders receive it at construction and the admin holder gets
        // none.
        val item = getItem(position)
        when (holder) {
            is TextViewHolder -> {
                holder.bind(holder.itemView.context, chatsRepo, item, liveChatItemClickListener)
            }
            is AdminViewHolder -> {
                holder.bind(holder.itemView.context, chatsRepo, item)
            }
            is EmojiViewHolder -> {
                holder.bind(chatsRepo, item)
            }
            is DoubtViewHolder -> {
                holder.bind(holder.itemView.context, chatsRepo, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // lateinit lets each branch assign the holder. Every code returned by getItemViewType
        // matches a branch below, so the holder is set before it is returned.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            textViewType -> {
                viewHolder = TextViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_chat_text,
                        parent,
                        false
                    )
                )
            }
            adminViewType -> {
                viewHolder = AdminViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_chat_admin_text,
                        parent,
                        false
                    )
                )
            }
            emojiViewType -> {
                viewHolder = EmojiViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_chat_emoji,
                        parent,
                        false
                    ),
                    liveChatItemClickListener
                )
            }
            doubtViewType -> {
                viewHolder = DoubtViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_chat_doubt_view,
                        parent,
                        false
                    ),
                    liveChatItemClickListener
                )
            }
        }

        return viewHolder
    }
}
