/*
 * Tells DiffUtil how to match and compare the mixed rows of a course list. Identity uses a key for
 * each type: title text, course _id, details id, quiz id or entity id. Content compares whole
 * objects with equals. Items of different types, or of a type not listed, are never the same, so
 * DiffUtil shows them as a removal plus an insertion.
 */
package courselist

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

class CourseItemDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        // Section titles carry no id, so their localized title text serves as the key, and two
        // sections with equal titles count as one item.
        oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 ->
            oldItem.getTitle(context) == newItem.getTitle(context)

        oldItem is Course && newItem is Course -> oldItem._id == newItem._id

        oldItem is TestSeries && newItem is TestSeries -> oldItem.details.id == newItem.details.id

        oldItem is DailyQuizQuizItem && newItem is DailyQuizQuizItem -> oldItem.quiz.id == newItem.quiz.id

        oldItem is Entity && newItem is Entity -> oldItem.id == newItem.id

        else -> false
    }

    /**
     * DiffUtil calls this only after areItemsTheSame returned true, so both items here already
     * share a listed type.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 ->
            oldItem == newItem

        // The whole Course is compared, so any change to it rebinds its row.
        oldItem is Course && newItem is Course -> oldItem == newItem

        oldItem is TestSeries && newItem is TestSeries -> oldItem == newItem

        oldItem is DailyQuizQuizItem && newItem is DailyQuizQuizItem -> oldItem == newItem

        oldItem is Entity && newItem is Entity -> oldItem == newItem

        else -> false
    }
}
