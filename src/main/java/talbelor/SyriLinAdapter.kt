/*
 * Shows a mixed list of headings, simple cards, chapter practice cards, horizontal category items
 * and no-data rows. Each item's view type is the layout id reported by its view holder factory,
 * which is what lets SpacingItemDecoration key its spacing on the same ids. onCreateViewHolder
 * maps that id back to the factory, and onBindViewHolder picks the bind call by holder class and
 * casts the item to match. The fragment manager and category listener go to holders when they are
 * created. goalId and goaltitle go to both simple card kinds at each bind.
 */
package talbelor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.practice2.CytaNoViewHolder
import app.weldafen.CategoryClickListener
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import talbelor.card.SimpleCardViewHolder
import talbelor.cardprogress.SimpleCardWithProgressViewHolder
import talbelor.category.CategoryItemHorizontalViewHolder
import supercards.SyriLinHeadingViewHolder
import talbelor.nodata.NoDataViewHolder

class SyriLinAdapter(
    private val fragmentManager: FragmentManager,
    private val mListener: CategoryClickListener,
    private val goalId: String,
    private val goaltitle: String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    /**
     * The when tests item classes in order, so an item matching more than one of these types takes
     * the first branch. Any other item becomes type 0 and ends up as an EmptyItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)
        if (currentList.size == 0) return 0

        if (position < 0) return 0

        return when (item) {
            is SyriLinScreenHeading -> SyriLinHeadingViewHolder.factory.getLayoutId()
            is SimpleCard -> SimpleCardViewHolder.factory.getLayoutId()
            is ChapterPracticeCard -> CytaNoViewHolder.FACTORY.getLayoutId()
            is CategoryItemHorizontal -> CategoryItemHorizontalViewHolder.factory.getLayoutId()
            is SimpleCardWithProgress -> SimpleCardWithProgressViewHolder.factory.getLayoutId()
            is NoDataComponent -> NoDataViewHolder.factory.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Every cast here relies on getItemViewType and onCreateViewHolder agreeing: each holder
        // class is only created for the layout id its item class maps to. Category rows are always
        // bound with the same fixed page name. EmptyItemViewHolder matches no branch and is left
        // unbound.
        when (holder) {
            is SyriLinHeadingViewHolder ->
                holder.bind(item as SyriLinScreenHeading)
            is SimpleCardViewHolder ->
                holder.bind(item as SimpleCard, goalId = goalId, goalTitle = goaltitle, isSyriLin = true)
            is CytaNoViewHolder ->
                holder.bind(item as ChapterPracticeCard)
            is CategoryItemHorizontalViewHolder ->
                holder.bind(item as CategoryItemHorizontal, pageName = "ZalteTia Practice")
            is SimpleCardWithProgressViewHolder ->
                holder.bind(item as SimpleCardWithProgress, goalId = goalId, goalTitle = goaltitle, isSyriLin = true)
            is NoDataViewHolder ->
                holder.bind(item as NoDataComponent)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // If two factories reported the same layout id, the first matching branch here would
        // create every holder of that type, so each holder kind needs a distinct layout id.
        return when (viewType) {
            SyriLinHeadingViewHolder.factory.getLayoutId() -> SyriLinHeadingViewHolder.factory.create(
                inflater,
                parent
            )
            SimpleCardViewHolder.factory.getLayoutId() -> SimpleCardViewHolder.factory.create(
                inflater,
                parent,
                fragmentManager
            )
            CytaNoViewHolder.FACTORY.getLayoutId() -> CytaNoViewHolder.FACTORY.create(
                inflater,
                parent,
                fragmentManager
            )
            CategoryItemHorizontalViewHolder.factory.getLayoutId() -> CategoryItemHorizontalViewHolder.factory.create(
                inflater,
                parent,
                mListener
            )
            SimpleCardWithProgressViewHolder.factory.getLayoutId() -> SimpleCardWithProgressViewHolder.factory.create(
                inflater,
                parent,
                fragmentManager
            )
            NoDataViewHolder.factory.getLayoutId() -> NoDataViewHolder.factory.create(
                inflater,
                parent
            )
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
