/*
 * Tells the category list's ListAdapter when entries are the same item and when their content
 * changed.
 */
package app.livetest.ongoing

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category

class CategoryDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Each branch reduces to plain equality of the two items.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as? Category)
            ?.let { oldCategory ->
                (newItem as? Category)
                    ?.let { newCategory -> oldCategory == newCategory } ?: (oldItem == newItem)
            } ?: (oldItem == newItem)
    }

    /**
     * Only Category pairs are compared; a pair with any other entry counts as unchanged and is not
     * rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as? Category)
            ?.let { oldCategory ->
                (newItem as? Category)
                    ?.let { newCategory -> oldCategory == newCategory } ?: true
            } ?: true
    }

}
