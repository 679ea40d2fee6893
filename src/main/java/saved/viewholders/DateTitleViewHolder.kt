/*
 * Shows one heading row of the saved-items list. The text is either a literal date string or a
 * label looked up from a string resource, and create inflates the row layout through data binding.
 */
package saved.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.saved_module.R
import app.saved.binding.DateTitleItemBinding

class DateTitleViewHolder(private val binding: DateTitleItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * isDate() picks the branch. When it is false, date must parse as an integer, or toInt throws
     * NumberFormatException.
     */
    fun bind(savedSubjectQuestionDate: SavedItemDateTitle) {
        if (savedSubjectQuestionDate.isDate()) {
            binding.dateText.text = savedSubjectQuestionDate.date
        } else {
            // Not a date: the value holds a string resource id
            binding.dateText.text = itemView.context.getString(savedSubjectQuestionDate.date.toInt())
        }
    }

    companion object {
        val layoutRes = R.layout.item_saved_item_date_title

        fun create(inflater: LayoutInflater, parent: ViewGroup) = DateTitleViewHolder(
            DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
        )
    }
}
