package app.testseries.sections

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Tests are the same item when id and status agree (a test whose status changes is replaced, as in
 * the search results); any other items when they are equal.
 */
class TestSeriesSectionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest) {
            oldItem.id == newItem.id && oldItem.status == newItem.status
        } else {
            oldItem == newItem
        }

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
