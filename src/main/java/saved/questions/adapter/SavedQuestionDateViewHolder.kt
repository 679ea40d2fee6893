/*
 * Shows one divider row of the saved-questions list, whose label is either the item's date text or
 * a string resource looked up by an id stored in that same field. The Factory companion inflates
 * the row into its binding, and bind fills the single text view.
 */
package saved.questions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.saved.binding.DividerTimeBinding
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.saved_module.R

class SavedQuestionDateViewHolder(private val binding: DividerTimeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutId = R.layout.item_saved_question_date
        fun create(inflater: LayoutInflater, parent: ViewGroup): SavedQuestionDateViewHolder {
            val binding: DividerTimeBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_saved_question_date, parent, false)
            return SavedQuestionDateViewHolder(binding)
        }
    }

    fun bind(
        savedSubjectQuestionDate: SavedSubjectQuestionDate
    ) {
        if (savedSubjectQuestionDate.isDate()) {
            binding.timeTv.text = savedSubjectQuestionDate.date
        } else {
            // When it is not a date, the value holds a string resource id
            binding.timeTv.text =
                itemView.context.getString(savedSubjectQuestionDate.date.toInt())
        }
    }
}
