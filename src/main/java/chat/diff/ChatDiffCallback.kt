/*
 * Tells RecyclerView's DiffUtil how Chat rows match between two list snapshots.
 */
package chat.diff

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat

class ChatDiffCallback : DiffUtil.ItemCallback<Chat>() {

    /**
     * Reached only after areItemsTheSame matches, so a change to isDeleted or isHidden alone
     * causes a rebind of the same row.
     */
    override fun areContentsTheSame(obj: Chat, obj1: Chat): Boolean {
        return obj._id == obj1._id
                && obj.text == obj1.text
                && obj.isDeleted == obj1.isDeleted
                && obj.isHidden == obj1.isHidden
                && obj.isReported == obj1.isReported
                && obj.isBlocked == obj1.isBlocked
    }

    /**
     * Identity also requires equal text, isReported and isBlocked, so changing any of them gives a
     * remove-and-insert rather than an update.
     */
    override fun areItemsTheSame(obj: Chat, obj1: Chat): Boolean {
        return obj._id == obj1._id
                && obj.text == obj1.text
                && obj.isReported == obj1.isReported
                && obj.isBlocked == obj1.isBlocked
    }
}
