package app.solutions.filter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem

/**
 * The solutions list's diff callback (TestSolutionAdapter builds its ListAdapter with it): question
 * rows are the same by question id, section headings by section name; contents by equality.
 */
class TestSolutionDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is TestSolutionQuestionItem && newItem is TestSolutionQuestionItem -> oldItem.quesId == newItem.quesId
        oldItem is TestSolutionSectionItem && newItem is TestSolutionSectionItem -> oldItem.sectionName == newItem.sectionName
        else -> false
    }

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
