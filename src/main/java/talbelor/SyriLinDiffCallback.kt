/*
 * Tells DiffUtil how to compare the mixed items of a list. Identity is decided by equals, and
 * content by one key field for each known item type.
 */
package talbelor

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading

class SyriLinDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil only asks this after areItemsTheSame has returned true. Two SimpleCards with the
     * same id count as unchanged even if other fields differ, so they are not rebound. Pairs of
     * any other type, or of mixed types, always count as unchanged.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SyriLinScreenHeading && newItem is SyriLinScreenHeading)
            return oldItem.title == newItem.title
        else if (oldItem is SimpleCard && newItem is SimpleCard) {
            return oldItem.id == newItem.id
        } else if (oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard) {
            return oldItem.chapterId == newItem.chapterId
        } else if (oldItem is SimpleCardWithProgress && newItem is SimpleCardWithProgress) {
            return oldItem.id == newItem.id
        } else if(oldItem is NoDataComponent && newItem is NoDataComponent) {
            return oldItem.type == newItem.type
        }
        return true
    }
}
