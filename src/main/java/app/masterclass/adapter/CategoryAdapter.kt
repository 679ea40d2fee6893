/*
 * Pages a mixed list of category groups and lessons into a RecyclerView, picking each row's layout
 * from the item's runtime type and using a view-more layout for anything else. Category chips
 * share one selected index: it is resolved lazily from the selected group when a chip is bound,
 * and a chip tap updates it, tells the listener only on a real change, then redraws the list.
 * Lesson rows receive the listener, the showAll flag and the section title and subtitle.
 */
package app.masterclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.ui2.CategoryFilterViewHolder
import app.masterclass.ui2.MasterclassViewHolder
import app.masterclass.ui2.ViewMoreViewHolder
import app.network.api.MasterclassListener
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import masterclass.diff.MixedItemDiffCallback
import androidx.paging.PagingDataAdapter

class CategoryAdapter(
    private val context: Context,
    private val listener: MasterclassListener,
    private var selectedGroup: MCSuperGroup? = null,
    private var showAll: Boolean = false,
    // passed to each lesson view holder
    private val sectionTitle: String? = null,
    private val sectionSubtitle: String? = null,
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(
    MixedItemDiffCallback()
) {
    /**
     * -1 means not yet resolved; resolveSelectedIndex replaces it with the selected group's
     * position in the loaded snapshot, or with 0.
     */
    private var selectedIndex: Int = -1

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            // Layout ids double as view types, so onCreateViewHolder can map the same id back to
            // the factory that inflates it.
            item is MCSuperGroup -> CategoryFilterViewHolder.factory.layoutId
            item is Lesson -> MasterclassViewHolder.factory.layoutId
            else -> ViewMoreViewHolder.layoutRes
        }
    }

    fun resolveSelectedIndex() {
        // Searches only while the index is negative, by equality over the loaded items, so once
        // set it is kept. Example: a group at position 3 gives 3; a group not yet loaded gives -1,
        // and the next line turns that into 0.
        if (selectedGroup != null && selectedIndex < 0) selectedIndex = snapshot().indexOf(selectedGroup)
        if (selectedIndex == -1) selectedIndex = 0
    }

    /**
     * Changes only the group used by later resolves; an index that is already non-negative is not
     * recomputed.
     */
    fun setSelectedGroup(group: MCSuperGroup?) {
        selectedGroup = group
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CategoryFilterViewHolder -> {
                // Runs on every chip bind, so the first chip to bind fixes the index that all
                // chips compare against.
                resolveSelectedIndex()
                holder.bind(
                    item as MCSuperGroup,
                    position,
                    selectedIndex,
                    ::categoryLambda
                )

            }

            is MasterclassViewHolder -> holder.bind(
                item,
                listener,
                showAll,
                title = sectionTitle,
                subtitle = sectionSubtitle
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CategoryFilterViewHolder.factory.layoutId -> CategoryFilterViewHolder.factory.create(
                context,
                layoutInflater,
                parent
            )

            // Lesson holders get showAll at creation as well as at bind time.
            MasterclassViewHolder.factory.layoutId -> MasterclassViewHolder.factory.create(
                context,
                layoutInflater,
                parent,
                showAll
            )

            else -> ViewMoreViewHolder.create(context, layoutInflater, parent)
        }
    }

    // Notifies the listener only when the selection changes, then redraws the list.
    private fun categoryLambda(position: Int, group: MCSuperGroup) {
        if (selectedIndex != position) listener.onSuperGroupSelected(group, position)
        selectedIndex = position
        // A full redraw also rebinds the previously selected chip, so it loses its selected look.
        notifyDataSetChanged()
    }
}
