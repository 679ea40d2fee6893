/*
 * Binds one emoji into a row. Its image comes from the offline path when one is present and from
 * the url otherwise, and a click reports the emoji to the chat listener.
 */
package chatholder

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.loadImage
import chatlistener.ChatActionListener
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji

/** One emoji of the chat's emoji bar; a tap sends it. */
class EmojiItemViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    private val image: ImageView = binding.root.findViewById(R.id.emoji_iv)

    fun bind(emoji: Emoji, listener: ChatActionListener) {
        (emoji.offlineEmojiPath ?: emoji.url)?.let { image.loadImage(url = it) }
        itemView.setOnClickListener { listener.onEmojiClicked(emoji) }
    }
}
