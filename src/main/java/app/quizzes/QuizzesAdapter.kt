/*
 * Maps each item on the quizzes list to a layout and a view holder. getItemViewType returns a
 * layout resource id chosen by the item's class, and onCreateViewHolder uses that same id to pick
 * which holder factory to call. onBindViewHolder then casts the item back to the class its holder
 * expects. Because the view type is the layout id, code that holds the adapter, such as
 * QuizzesItemDecoration, can test a position against layout ids. List updates go through
 * ListAdapter with QuizzesDiffCallback, and the constructor's listener, exam id, exam name and
 * enrollment flag are handed to the holders that use them.
 */
package app.quizzes

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.LivePanelSectionTitleViewHolder
import app.livepanel.LivePanelViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.testseries.ui2.SectionTitleViewHolder
import app.testseries3.SectionRepository
import app.viewattempted.ViewAttemptedTestCardViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import com.dornerio.tbapp.models.exam.Category
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import viewholders.AllQuizzesViewHolder
import viewholders.DailyQuizSubjectViewHolder
import viewholders.EmptyStateViewHolder

class QuizzesAdapter(
    private val context: Context,
    private val listener: QuizzesViewModel?,
    private val examId: String = "",
    private val examName: String = "",
    private val isEnrolled:Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(QuizzesDiffCallback()) {

    /**
     * One pool is created per adapter and passed into every LivePanelViewHolder bind, so all of
     * those holders draw on the same recycled views.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    private val spanCount = 1

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Items are held as Any, so each one must be one of the eight classes below. Any other
        // class yields view type 0, which no branch in onCreateViewHolder matches, and the null
        // holder then fails the !! there.
        return when (val item = getItem(position)) {
            is LivePanelSectionTitleViewType -> R.layout.item_live_test_section_heading
            is LivePanelWrapper -> R.layout.item_live_test_list_layout
            is ViewAttemptedTestCard -> R.layout.item_view_attempted_test_card
            is AllQuizzesItem -> AllQuizzesViewHolder.getLayoutRes()
            is TestSeriesExploreSectionTitle -> R.layout.item_test_series_section_title
            is TestSeriesSectionTest -> R.layout.test_series_section_item_test
            is NoItems -> R.layout.layout_empty_enrolled_tests
            is Category -> DailyQuizSubjectViewHolder.getLayoutRes()
            else -> 0
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type. The casts hold because each
     * holder is only created for the layout that its item class maps to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LivePanelSectionTitleViewHolder -> {
                holder.bind(item as LivePanelSectionTitleViewType)
            }
            is LivePanelViewHolder -> {
                holder.bind(item as LivePanelWrapper, listener, viewPool)
            }
            is ViewAttemptedTestCardViewHolder -> {
                holder.bind(item as ViewAttemptedTestCard)
            }
            is AllQuizzesViewHolder -> holder.bind(
                listener,
                item as AllQuizzesItem,
                isEnrolled
            )
            is SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
            is TestSeriesSectionItemHolder -> {
                // Unlike the other holders, this one receives the item uncast, together with its
                // adapter position.
                holder.bindItem(item = item, position = position)
            }
            is EmptyStateViewHolder -> {
                holder.bind(item as NoItems)
            }
            is DailyQuizSubjectViewHolder -> {
                holder.bind(item as Category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Resources come from the constructor's context, while inflation uses the parent's
        // context.
        val resources: Resources = context.resources
        // A new SectionRepository is built on every call, but only the test-section branch uses
        // it.
        val sectionRepository = SectionRepository(resources)

        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.item_live_test_section_heading -> LivePanelSectionTitleViewHolder.create(
                inflater,
                parent,
                true
            )
            R.layout.item_live_test_list_layout -> LivePanelViewHolder.create(inflater, parent)
            // When isEnrolled is true, a fixed id literal and an empty name are passed in place of
            // examId and examName. Otherwise the constructor's values are passed.
            R.layout.item_view_attempted_test_card -> ViewAttemptedTestCardViewHolder.create(
                inflater,
                parent,
                true,
                if (isEnrolled) {
                    "5e6f6f58f60d5d71e1e6903f"
                } else {
                    examId
                },
                if (isEnrolled) {
                    ""
                } else {
                    examName
                },
                isEnrolled
            )
            AllQuizzesViewHolder.getLayoutRes() -> AllQuizzesViewHolder.create(
                inflater,
                parent
            )
            R.layout.item_test_series_section_title -> SectionTitleViewHolder.create(
                parent.context,
                inflater,
                parent
            )
            R.layout.test_series_section_item_test -> TestSeriesSectionItemHolder.create(
                context,
                inflater,
                parent,
                null,
                sectionRepository = sectionRepository
            )
            R.layout.layout_empty_enrolled_tests -> EmptyStateViewHolder.create(inflater, parent)
            DailyQuizSubjectViewHolder.getLayoutRes() -> DailyQuizSubjectViewHolder.create(
                inflater,
                parent
            )
            else -> null
        }
        // Throws if viewType matched none of the branches above.
        return viewHolder!!
    }
}
