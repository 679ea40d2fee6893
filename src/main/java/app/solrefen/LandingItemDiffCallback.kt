/*
 * Compares the mixed entries of a landing list for DiffUtil. areItemsTheSame delegates to equals,
 * and DiffUtil asks areContentsTheSame only about pairs it accepted there. That check looks at one
 * key field per known type: title for headings, id for the three card types and type for no-data
 * entries.
 */
package app.solrefen

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading

class LandingItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Each branch needs both entries to be of the same class, so a SimpleCard paired with a
        // StudyNoteCard matches no branch and falls to else, which returns true.
        return when {
            (oldItem is SyriLinScreenHeading && newItem is SyriLinScreenHeading) -> {
                return oldItem.title == newItem.title
            }
            oldItem is SimpleCard && newItem is SimpleCard -> {
                return oldItem.id == newItem.id
            }
            oldItem is StudyNoteCard && newItem is StudyNoteCard
            -> {
                return oldItem.id == newItem.id
            }
            oldItem is SimpleCardWithProgress && newItem is SimpleCardWithProgress
            -> {
                return oldItem.id == newItem.id
            }
            oldItem is NoDataComponent && newItem is NoDataComponent
            -> {
                return oldItem.type == newItem.type
            }
            else -> true
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

}
