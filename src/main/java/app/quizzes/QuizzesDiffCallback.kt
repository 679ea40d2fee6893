/*
 * Tells ListAdapter how to compare items in the mixed list. areItemsTheSame accepts a pair only
 * when both items are the same one of eight known classes and are equal, and DiffUtil asks
 * areContentsTheSame only about pairs it accepted. A pair of different classes, or of any other
 * class, is never treated as the same item, so it is removed and inserted rather than rebound.
 */
package app.quizzes

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import com.dornerio.tbapp.models.exam.Category
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class QuizzesDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType -> oldItem == newItem
        oldItem is ViewAttemptedTestCard && newItem is ViewAttemptedTestCard -> oldItem == newItem
        oldItem is AllQuizzesItem && newItem is AllQuizzesItem -> oldItem == newItem
        oldItem is LivePanelWrapper && newItem is LivePanelWrapper -> oldItem == newItem
        oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> oldItem == newItem
        oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle -> oldItem == newItem
        oldItem is NoItems && newItem is NoItems -> oldItem == newItem
        oldItem is Category && newItem is Category -> oldItem == newItem
        else -> false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        // For these three classes contents are always reported equal, so a pair already matched by
        // equality is never rebound.
        oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType -> true
        oldItem is ViewAttemptedTestCard && newItem is ViewAttemptedTestCard -> true
        oldItem is AllQuizzesItem && newItem is AllQuizzesItem -> true
        // These branches repeat the equality check that areItemsTheSame already passed for the
        // same pair.
        oldItem is LivePanelWrapper && newItem is LivePanelWrapper -> oldItem == newItem
        oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> oldItem == newItem
        oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle -> oldItem == newItem
        // For NoItems only resourceId is compared, not the whole object.
        oldItem is NoItems && newItem is NoItems -> oldItem.resourceId == newItem.resourceId
        oldItem is Category && newItem is Category -> oldItem == newItem
        else -> false
    }
}
