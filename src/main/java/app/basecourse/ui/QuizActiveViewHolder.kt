package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.QuizActiveBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A quiz row of an active course: a click opens the quiz module.
 */
class QuizActiveViewHolder(
    private val binding: QuizActiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, quizItemViewType: QuizItemViewType) {
        binding.title.text = quizItemViewType.getTitle(itemView.context)
        binding.date.text = quizItemViewType.date
        // A seen module shows the tick and its meta data in place of the date.
        if (quizItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = quizItemViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        binding.selvoLiaModuleBundle = quizItemViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
    }
}
