package app.basecourse.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.overview.CourseFaqItem

/**
 * One FAQ of a course page: its question (the entries are the same question in several languages;
 * the first is shown), and the answer, opened and closed by a tap on the row.
 */
class CourseFaqItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val question: TextView = view.findViewById(R.id.faq_question)
    private val answer: TextView = view.findViewById(R.id.faq_answer)

    fun bind(item: CourseFaqItem) {
        val faq = item.faqs.firstOrNull()
        question.text = faq?.question.orEmpty()
        answer.text = faq?.answer.orEmpty()
        answer.visibility = View.GONE
        itemView.setOnClickListener {
            answer.visibility = if (answer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    companion object {
        val layoutId: Int = R.layout.item_course_faq

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseFaqItemHolder =
            CourseFaqItemHolder(inflater.inflate(layoutId, parent, false))
    }
}
