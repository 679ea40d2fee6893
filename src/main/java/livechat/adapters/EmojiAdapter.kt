/*
 * Binds a list of Emoji to RecyclerView rows inflated from item_emoji with data binding. Each
 * holder is passed its emoji and the shared ChatActionListener when it is bound.
 */
package livechat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import chatholder.EmojiItemViewHolder
import chatlistener.ChatActionListener
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji

class EmojiAdapter(private val emojiList: List<Emoji>,private val liveChatItemClickListener: ChatActionListener) : RecyclerView.Adapter<EmojiItemViewHolder>() {
    override fun getItemCount(): Int {
        return emojiList.size
    }

    override fun onBindViewHolder(holder: EmojiItemViewHolder, position: Int) {
        // The listener is passed on every bind rather than at creation, so a recycled holder gets
        // it again together with its new emoji.
        holder.bind(emojiList[position], liveChatItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiItemViewHolder {
        return EmojiItemViewHolder(
          DataBindingUtil.inflate(
                  LayoutInflater.from(parent.context),
                  R.layout.item_emoji,
                  parent,
                  false
          )
        )
    }
}
