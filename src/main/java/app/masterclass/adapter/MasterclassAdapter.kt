/*
 * Feeds the masterclass feed from a submitted list, with MixedItemDiffCallback diffing successive
 * lists. Each item's runtime type picks a layout id that serves as the view type, and the same id
 * picks the factory in onCreateViewHolder. Group data, lesson data and Pager items all share the
 * horizontal holder. That holder is built with the listener, lifecycle, expanded flag and source
 * strings, and it is bound with the raw item. Items of any other type get the view-more layout
 * both when the type is looked up and when the holder is created.
 */
package app.masterclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.ui2.HeadingViewHolder
import app.masterclass.ui2.MasterclassHorizontalViewHolder
import app.masterclass.ui2.OngoingSeriesViewHolder
import app.masterclass.ui2.PastClassViewHolder
import app.masterclass.ui2.ViewMoreViewHolder
import app.network.api.MasterclassListener
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import masterclass.diff.MixedItemDiffCallback
import androidx.paging.Pager

/**
 * Open, so the adapter can be subclassed.
 */
open class MasterclassAdapter(
    private val context: Context,
    private val vmListener: MasterclassListener,
    private val lifecycle: androidx.lifecycle.Lifecycle,
    private val expanded: Boolean = false,
    // passed down to the series and horizontal view holders
    private val sourceTitle: String? = null,
    private val sourceSubtitle: String? = null,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    MixedItemDiffCallback()
) {

    /**
     * Widens ListAdapter's protected getItem to public, so callers outside the adapter can read
     * the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // The first matching branch wins. For example, a Lesson gets the past-class layout, and a
        // MasterclassSeries gets the ongoing-series layout.
        return when {
            (item is MCSuperGroupModel.Data || item is LessonsModel.Data || item is Pager<*, *>) -> MasterclassHorizontalViewHolder.factory.layoutId
            item is MasterclassSeries -> OngoingSeriesViewHolder.layoutRes
            item is ViewMoreModel -> ViewMoreViewHolder.layoutRes
            item is Lesson -> PastClassViewHolder.layoutRes
            item is HeadingModel -> HeadingViewHolder.factory.layoutId
            else -> ViewMoreViewHolder.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of a type with no branch here are left unbound.
        when (holder) {
            is HeadingViewHolder -> holder.bind(item as HeadingModel)
            is MasterclassHorizontalViewHolder -> holder.bind(item)

            is OngoingSeriesViewHolder -> holder.bind(
                item as MasterclassSeries, sourceTitle = sourceTitle, sourceSubtitle = sourceSubtitle
            )

            is ViewMoreViewHolder -> holder.bind(item as ViewMoreModel)
            is PastClassViewHolder -> holder.bind(item as Lesson)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HeadingViewHolder.factory.layoutId -> HeadingViewHolder.factory.create(
                context, layoutInflater, parent
            )

            // Only the horizontal holder receives the listener, lifecycle, expanded flag and
            // source strings, because it binds the whole group, lesson data or Pager item.
            MasterclassHorizontalViewHolder.factory.layoutId -> MasterclassHorizontalViewHolder.factory.create(
                context, layoutInflater, parent, vmListener, null, lifecycle = lifecycle, expanded = expanded,
                sourceTitle = sourceTitle, sourceSubtitle = sourceSubtitle
            )

            OngoingSeriesViewHolder.layoutRes -> OngoingSeriesViewHolder.create(
                context, layoutInflater, parent
            )

            ViewMoreViewHolder.layoutRes -> ViewMoreViewHolder.create(
                context, layoutInflater, parent
            )

            PastClassViewHolder.layoutRes -> PastClassViewHolder.create(
                context, layoutInflater, parent
            )

            else -> ViewMoreViewHolder.create(context, layoutInflater, parent)
        }
    }

}
