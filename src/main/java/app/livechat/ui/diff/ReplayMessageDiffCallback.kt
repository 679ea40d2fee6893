package app.livechat.ui.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage

/** Replayed messages are the same row when their ids are; a marked copy (blocked, reported) differs. */
class ReplayMessageDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is ReplayMessage && newItem is ReplayMessage && oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        oldItem == newItem && (oldItem as? ReplayMessage)?.text == (newItem as? ReplayMessage)?.text
}
