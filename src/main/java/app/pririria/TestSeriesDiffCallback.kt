/*
 * Tells DiffUtil that two test series are the same item when their ids match, and that the item is
 * unchanged when the two are equal by equals.
 */
package app.pririria

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.livePanel.model.TestSeries

class TestSeriesDiffCallback : DiffUtil.ItemCallback<TestSeries>() {
    override fun areContentsTheSame(oldItem: TestSeries, newItem: TestSeries): Boolean {
        return newItem == oldItem
    }
    override fun areItemsTheSame(oldItem: TestSeries, newItem: TestSeries): Boolean {
        return oldItem.id == newItem.id
    }
}
