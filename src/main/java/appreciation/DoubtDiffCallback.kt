/*
 * Tells DiffUtil when an old and a new row of the doubt list are the same row, and when that row's
 * contents are unchanged. List updates then redraw only the rows that changed.
 */
package appreciation

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

class DoubtDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Identity depends on the row's type: doubts match by id, answers by answerId, comments by
     * commentId and headings by title. Rows of different types never match. For example, a "doubt"
     * row and an "answers" row with equal ids give false, and no-answer rows never match at all.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType && oldItem.type == "doubt" && newItem.type == "doubt") {
            oldItem.id == newItem.id
        } else if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType && oldItem.type == "answers" && newItem.type == "answers") {
            oldItem.answerId == newItem.answerId
        } else if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType && oldItem.type == "comment" && newItem.type == "comment") {
            oldItem.commentId == newItem.commentId
        } else {
            oldItem is HeadingItemViewType && newItem is HeadingItemViewType && oldItem.title == newItem.title
        }

    }

    /**
     * Doubt, answer and comment rows are compared with equals, while headings are compared by
     * title only.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType && oldItem.type == "doubt" && newItem.type == "doubt") {
            oldItem == newItem
        } else if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType && oldItem.type == "answers" && newItem.type == "answers") {
            oldItem == newItem
        } else if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType && oldItem.type == "comment" && newItem.type == "comment") {
            oldItem == newItem
        } else {
            oldItem is HeadingItemViewType && newItem is HeadingItemViewType && oldItem.title == newItem.title
        }
    }
}
