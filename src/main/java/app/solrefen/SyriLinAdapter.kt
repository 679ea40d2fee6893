/*
 * Renders a mixed list of landing entries in a RecyclerView and picks a holder by the entry's
 * class. getItemViewType maps each class to its holder's layout id, onCreateViewHolder maps that
 * id back to a factory, and onBindViewHolder casts the entry according to the holder's class, so
 * all three must stay in step. The goal id and title given at construction go to each card
 * holder's bind, and list changes are diffed by LandingItemDiffCallback.
 */
package app.solrefen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.weldafen.CategoryClickListener
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import supercards.SyriLinHeadingViewHolder as HeadingViewHolder
import talbelor.category.CategoryItemHorizontalViewHolder
import talbelor.nodata.NoDataViewHolder
import garsarel.DrariRoCardViewHolder
import talbelor.card.SimpleCardViewHolder
import talbelor.cardprogress.SimpleCardWithProgressViewHolder

/**
 * fragmentManager goes to the card holders when they are created and mListener only to the
 * horizontal category holder, while goalId and goalTitle stay fixed for the adapter's lifetime.
 */
class SyriLinAdapter(
    private val fragmentManager: FragmentManager,
    private val mListener: CategoryClickListener,
    private val goalId: String,
    private val goalTitle: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(LandingItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The value from super is discarded, so the type comes only from the when below.
        super.getItemViewType(position)
        val item = getItem(position)
        // Because layout ids serve as view types, two holders that shared one layout would get the
        // same type, and onCreateViewHolder would always take the earlier branch.
        return when {
            // Unknown classes also return 0, which onCreateViewHolder sends to EmptyItemViewHolder
            // as long as no factory layout id equals 0.
            currentList.isEmpty() || position < 0 -> 0
            item is SyriLinScreenHeading -> HeadingViewHolder.factory.getLayoutId()
            item is SimpleCard -> SimpleCardViewHolder.factory.getLayoutId()
            // StudyNoteCard's layout id is read from a plain property rather than a factory call,
            // and onCreateViewHolder must match that same property.
            item is StudyNoteCard -> DrariRoCardViewHolder.layoutId
            item is CategoryItemHorizontal -> CategoryItemHorizontalViewHolder.factory.getLayoutId()
            item is SimpleCardWithProgress -> SimpleCardWithProgressViewHolder.factory.getLayoutId()
            item is NoDataComponent -> NoDataViewHolder.factory.getLayoutId()
            else -> 0
        }
    }

    /**
     * The holder's runtime class chooses the cast, so an entry whose class doesn't fit the holder
     * made for its type throws ClassCastException, and holders not listed here, such as
     * EmptyItemViewHolder, are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Card holders are bound with prices hidden and with the adapter's goal id and title, and
        // the category holder gets a fixed page name with the all-notes flag on.
        when (holder) {
            is HeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is SimpleCardViewHolder -> holder.bind(
                item = item as SimpleCard,
                hidePrice = true,
                goalId = goalId,
                goalTitle = goalTitle
            )
            is DrariRoCardViewHolder -> holder.bind(
                item as StudyNoteCard,
                goalId = goalId,
                goalTitle = goalTitle
            )
            is CategoryItemHorizontalViewHolder -> holder.bind(
                item as CategoryItemHorizontal,
                isSolrefenAllNotesEnabled = true,
                pageName = "ZalteTia All Notes"
            )
            is SimpleCardWithProgressViewHolder -> holder.bind(
                item as SimpleCardWithProgress,
                hidePrice = true,
                goalId = goalId,
                goalTitle = goalTitle
            )
            is NoDataViewHolder -> holder.bind(item as NoDataComponent)
        }
    }

    /**
     * Each branch must read its layout id from the same source as getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Example: a SimpleCard position returns SimpleCardViewHolder's layout id from
        // getItemViewType and lands in the second branch, which builds that holder with
        // fragmentManager.
        return when (viewType) {
            HeadingViewHolder.factory.getLayoutId() -> HeadingViewHolder.factory.create(
                layoutInflater,
                parent
            )
            SimpleCardViewHolder.factory.getLayoutId() -> {
                SimpleCardViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    fragmentManager
                )
            }
            DrariRoCardViewHolder.layoutId -> DrariRoCardViewHolder.create(
                layoutInflater,
                parent,
                fragmentManager
            )
            CategoryItemHorizontalViewHolder.factory.getLayoutId() -> CategoryItemHorizontalViewHolder.factory.create(
                layoutInflater,
                parent,
                mListener
            )
            SimpleCardWithProgressViewHolder.factory.getLayoutId() -> {
                SimpleCardWithProgressViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    fragmentManager
                )
            }
            NoDataViewHolder.factory.getLayoutId() -> {
                NoDataViewHolder.factory.create(layoutInflater, parent)
            }
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
