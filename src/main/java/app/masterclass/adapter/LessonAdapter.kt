/*
 * Shows one kind of lesson row per adapter instance. Every position reports the viewType given to
 * the constructor, and onCreateViewHolder maps that layout id to the matching holder factory.
 * onBindViewHolder casts each paged item to Lesson and forwards showAll and the title and subtitle
 * text in the form each holder takes.
 */
package app.masterclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.ui2.CategoryFilterViewHolder
import app.masterclass.ui2.LessonViewHolder
import app.masterclass.ui2.LiveClassViewHolder2
import app.masterclass.ui2.MasterclassViewHolder
import app.masterclass.ui2.PastClassViewHolder
import app.network.api.MasterclassListener
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import masterclass.diff.MixedItemDiffCallback
import androidx.paging.PagingDataAdapter

class LessonAdapter(
    private val context: Context,
    private val viewType: Int,
    private val listener: MasterclassListener? = null,
    private var showAll: Boolean = false,
    // passed to each lesson view holder
    private var titleText: String? = null,
    private var subtitleText: String? = null,
    // stored but not read
    private var footerText: String? = null,
    private var sourceId: String? = null,
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(
    MixedItemDiffCallback()
) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The constructor's viewType must be one of the layout ids handled in onCreateViewHolder,
        // or creation ends in a NullPointerException.
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the item to Lesson, so a paged item of another type throws
        // ClassCastException.
        when (holder) {
            is PastClassViewHolder -> holder.bind(getItem(position) as Lesson, isZalteTia = showAll,                source = titleText, section = subtitleText)
            is MasterclassViewHolder -> holder.bind(
                getItem(position) as Lesson,
                listener,
                isSelected = showAll,
                title = titleText,
                subtitle = subtitleText
            )

            is LiveClassViewHolder2 -> holder.bind(getItem(position) as Lesson)
            is LessonViewHolder ->holder.bind(getItem(position) as Lesson,listener,isSelected = showAll,titleText,subtitleText)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val layoutInflater = LayoutInflater.from(parent.context)

        viewHolder =
            when (viewType) {
                CategoryFilterViewHolder.factory.layoutId -> CategoryFilterViewHolder.factory.create(context, layoutInflater, parent)
                MasterclassViewHolder.factory.layoutId ->
                    MasterclassViewHolder.factory.create(context, layoutInflater, parent)
                PastClassViewHolder.layoutRes -> PastClassViewHolder.create(context, layoutInflater, parent)
                LiveClassViewHolder2.factory.layoutId -> LiveClassViewHolder2.factory.create(context, layoutInflater, parent)
                LessonViewHolder.factory.layoutId -> LessonViewHolder.factory.create(context, layoutInflater, parent)
                else -> null
            }
        // The non-null assertion throws for an unmatched viewType.
        return viewHolder!!
    }

}
