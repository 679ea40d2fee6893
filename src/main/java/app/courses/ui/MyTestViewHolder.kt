package app.courses.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.misc.Test
import java.util.Date

/**
 * A test of the student's list (card_my_test): its exam, title and pattern, and one button. In
 * attempted mode the button opens the analysis; otherwise it starts or resumes the test, or, for a
 * test not started by [now], shows when it starts.
 */
class MyTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val examView: TextView = itemView.findViewById(R.id.my_test_exam_tv)
    private val titleView: TextView = itemView.findViewById(R.id.my_test_title_tv)
    private val detailsView: TextView = itemView.findViewById(R.id.my_test_details_tv)
    private val actionView: TextView = itemView.findViewById(R.id.my_test_action_tv)

    private var attemptedMode = false

    fun setAttemptedMode(attempted: Boolean) {
        attemptedMode = attempted
    }

    /** A row past the list: nothing to show. */
    fun showEmpty() {
        itemView.visibility = View.GONE
    }

    fun bind(test: Test, listener: View.OnClickListener, now: Date) = bind(test, listener, now, null)

    fun bind(test: Test, listener: View.OnClickListener, now: Date, examTitle: String?) {
        val context = itemView.context
        examView.visibility = if (examTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        examView.text = examTitle
        titleView.text = test.title
        detailsView.text = "${test.totalQuestions} ${context.getString(R.string.questions)} · " +
            "${test.totalMarks} ${context.getString(R.string.marks)}" +
            (test.pattern?.let { " · ${it.time} ${context.getString(R.string.mins)}" } ?: "")
        val start = test.startDate
        val upcoming = !attemptedMode && start != null && start.after(now)
        actionView.text = when {
            attemptedMode -> context.getString(R.string.analysis)
            upcoming -> context.getString(R.string.starts_on).replace("{date}", DateUtils3.formatDate(start, "dd MMM, hh:mm a"))
            test.resumable -> context.getString(R.string.resume_test)
            else -> context.getString(R.string.start_test)
        }
        actionView.setOnClickListener(if (upcoming) null else listener)
    }
}
