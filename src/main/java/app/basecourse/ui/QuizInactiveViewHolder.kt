package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.QuizInactiveBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A quiz row of a course that is not active yet.
 */
class QuizInactiveViewHolder(
    private val binding: QuizInactiveBinding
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
        // The row of a course that is not active yet opens its module as inactive.
        quizItemViewType.selvoLiaModuleBundle?.setActive(false)
        binding.selvoLiaModuleBundle = quizItemViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
    }
}
