/*
 * Tells DiffUtil how to compare list entries: sameness falls back to equals, and two CategoryItem
 * entries count as unchanged only when both id and selection state match, while other pairs count
 * as unchanged.
 */
package app.solrefen

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

class CategoryItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is CategoryItem && newItem is CategoryItem) {
            oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
        } else {
            true
        }
}
