/*
 * Binds one daily quiz subject row from a Category. Taps post the Category on the default
 * EventBus, and pos chooses which views are shown.
 */
package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.DailyQuizSubjectBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.Category
import de.greenrobot.event.EventBus

class DailyQuizSubjectViewHolder(private val binding: DailyQuizSubjectBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(category: Category) {
        binding.subjectName.text = category.name
        // The count is turned into text with a fixed suffix, for example a count of 5 gives "5
        // Quizzes".
        binding.quizCount.text = "${category.count.toString()} Quizzes"
        binding.subjectCard.setOnClickListener { EventBus.getDefault().post(category) }
        // pos 0 shows the header with the default view, pos 1 shows the alternate view with no
        // header, and any other value shows the default view alone.
        binding.defaultView.visibility = if (category.pos == 1) View.GONE else View.VISIBLE
        binding.alternateView.visibility = if (category.pos == 1) View.VISIBLE else View.GONE
        binding.header.headerView.visibility = if (category.pos == 0) View.VISIBLE else View.GONE
    }

    companion object {
        private val layoutRes = R.layout.list_item_daily_quiz_subject

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DailyQuizSubjectViewHolder {
            val binding: DailyQuizSubjectBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)

            return DailyQuizSubjectViewHolder(binding)
        }
    }
}
