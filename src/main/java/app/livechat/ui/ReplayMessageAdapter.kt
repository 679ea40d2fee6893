/*
 * Shows replayed chat messages in a RecyclerView, choosing one of three row kinds per item.
 * getItemViewType classifies each ReplayMessage by its msgType and payload. onCreateViewHolder
 * builds the matching holder, giving it the shared click listener. onBindViewHolder then hands the
 * item to that holder's bind. When new lists are submitted, they are compared with
 * ReplayMessageDiffCallback.
 */
package app.livechat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.livechat.ui.holders.DoubtViewHolder
import app.chats.holders.EmojiViewHolder
import app.livechat.databinding.ItemChatDoubtViewBinding
import app.livechat.databinding.ItemChatEmojiBinding
import app.livechat.ui.diff.ReplayMessageDiffCallback
import app.livechat.ui.holders.TextViewHolder
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage

class ReplayMessageAdapter(private val itemClickListener: ChatItemClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ReplayMessageDiffCallback()) {

    /**
     * View-type codes that onCreateViewHolder matches on; they only need to differ from one
     * another.
     */
    private val textType = 0
    private val emojiType = 3
    private val doubtType = 4

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        if (position < 0 || getItem(position) !is ReplayMessage)
            return -1

        val replayMessage = getItem(position) as ReplayMessage
        // An emoji row needs both the emoji type and an emojiId, and a doubt row needs the doubt
        // type and non-null text. Anything else falls back to a text row; for example, a
        // type_emoji message whose emojiId is null is shown as text.
        return when {
            replayMessage.msgType == "type_emoji" && replayMessage.emojiId != null -> emojiType
            replayMessage.msgType == "type_doubt" && replayMessage.text != null -> doubtType

            else -> textType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder's bind takes a ReplayMessage; this cast holds because these holders are
        // created only for types that getItemViewType gives to ReplayMessage items.
        when (holder) {
            is TextViewHolder -> holder.bind(item as ReplayMessage)
            is DoubtViewHolder -> holder.bind(item as ReplayMessage)
            is EmojiViewHolder -> holder.bind(item as ReplayMessage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var _viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            // Text rows come from the holder's own factory. Emoji and doubt rows inflate their
            // data-binding layout here, without attaching it to parent, since RecyclerView
            // attaches rows itself.
            textType -> {
                _viewHolder = TextViewHolder.create(
                    inflater, parent, itemClickListener
                )
            }

            emojiType -> {
                val binding: ItemChatEmojiBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_chat_emoji,
                        parent,
                        false
                    )

                _viewHolder = EmojiViewHolder(binding, itemClickListener)
            }

            doubtType -> {
                val binding: ItemChatDoubtViewBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_chat_doubt_view,
                        parent,
                        false
                    )
                _viewHolder = DoubtViewHolder(binding, itemClickListener)
            }
        }
        return _viewHolder!!
    }
}
