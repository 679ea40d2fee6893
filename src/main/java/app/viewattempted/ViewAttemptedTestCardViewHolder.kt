package app.viewattempted

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testseries3.BaseTestSeriesModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard

/**
 * The card that leads to all attempted tests or quizzes. Its layout id is its view type, by which
 * DashboardItemDecoration spaces it. A tap opens the attempted tests page of the card's exam, or of
 * its goal (isSuper, the goal's id in examId), as the explore page's "Attempted" tile opens it.
 */
class ViewAttemptedTestCardViewHolder(view: View, private val examId: String = "", private val isSuper: Boolean = false) :
    RecyclerView.ViewHolder(view) {

    init {
        itemView.setOnClickListener {
            val (page, target) = if (isSuper) {
                Pair("", examId) to BaseTestSeriesModule.NavigationTarget.START_ATTEMPTED_TEST_FOR_SUPER_ACTIVITY
            } else {
                Triple(false, examId, "") to BaseTestSeriesModule.NavigationTarget.START_ATTEMPTED_TEST_ACTIVITY
            }
            BaseTestSeriesModule.emitTriple(Triple(itemView.context, page, target))
        }
    }

    /** The card's text (e.g. "All attempted quizzes"). */
    fun bind(card: ViewAttemptedTestCard) {
        itemView.findViewById<TextView>(R.id.view_attempted_title).setText(card.title)
    }

    companion object {
        fun viewType(): Int = R.layout.item_view_attempted_test_card

        /** The card of a list of the exam's (examId, examName) attempted tests or quizzes; none for the test series explore page's card. */
        fun create(
            inflater: LayoutInflater, parent: ViewGroup, isFullWidth: Boolean,
            examId: String = "", examName: String = "", isEnrolled: Boolean = false, isSuper: Boolean = false
        ): ViewAttemptedTestCardViewHolder =
            ViewAttemptedTestCardViewHolder(inflater.inflate(R.layout.item_view_attempted_test_card, parent, false), examId, isSuper)
    }
}
