package app.testseries.sections

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Rows of a section page: a test (or suggested test) is the same row while its id is; a section row
 * is the same while its id is, and is bound again when its sub-section selection changed.
 */
class SectionDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> oldItem.id == newItem.id
        oldItem is SuggestedTests && newItem is SuggestedTests ->
            oldItem.testSeriesSectionTest?.id == newItem.testSeriesSectionTest?.id
        oldItem is Section && newItem is Section -> oldItem.id == newItem.id
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is Section) !oldItem.notifyChanges && oldItem === newItem else oldItem == newItem
}
