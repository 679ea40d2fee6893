/*
 * Shows one exam target as a search result card with its title, logo and formatted student count,
 * and handles taps on it. A tap posts a search click event when the target carries search context,
 * posts an analytics event chosen by the search page, and then opens the exam screen through
 * SearchModule. The companion object builds holders from an inflated data binding and exposes the
 * layout in the forms other lists use.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import de.greenrobot.event.EventBus
import app.search.binding.CourseItemBaseBinding
import app.ui.util.ImageUtils
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.search.R

class TargetViewHolder(
    private val binding: CourseItemBaseBinding,
    private val context: Context,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutId = R.layout.search_target_item
        fun getLayoutId() = layoutId

        /** The target list's form: TargetViewHolder.factory.layoutResId / factory.create(...). */
        val factory get() = this

        val layoutResId: Int get() = layoutId

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TargetViewHolder {
            val binding: CourseItemBaseBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return TargetViewHolder(binding, context)
        }
    }

    /** The target list's rows: a target card binds as above; other rows are left as they are. */
    fun bind(item: Any) {
        // The Target check also picks the typed overload below, rather than recursing into this
        // one.
        if (item is Target) bind(item)
    }

    fun bind(target: Target) {
        val examId = target._id
        val url = target.properties.logo
        val studentCount = target.stats.studentCount
        val count = DimensionUtils.formatCount(studentCount)

        binding.heading.text = target.properties.title
        binding.subHeading.text = "$count Students Preparing"

        // With no logo the icon view is left as it is.
        if (url != null) {
            ImageUtils.imageLoader.load(context, binding.icon, url, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        }

        // The listener captures this target and its id, so each rebind replaces it with the new
        // target's values.
        binding.card.setOnClickListener {this.onItemClick(target, this, examId, it)}
    }

    private fun onItemClick(target: Target, holder: TargetViewHolder, examId: String, view: View) {

        // The check guards only the event post; tracking and navigation below run on every tap.
        // layoutPosition is read at tap time, so it reflects the row's current place in the list.
        if(target.searchId!=null && target.searchPage!=null)
        EventBus.getDefault().post(SearchClickedEvent(
                target.searchId.toString(),
                target._id,
                target.properties.title,
                target.searchPage.toString(),
                holder.layoutPosition,
                "Exams"
        ))

        holder.trackSearchClick(target)
        SearchModule.launch(Triple(holder.context, examId, SearchModule.NavigationTarget.START_EXAM_SCREEN_ACTIVITY))

    }

    private fun trackSearchClick(target: Target) {
        // Pages other than these two post no analytics event.
        if(target.searchPage=="IndividualTargetSearchPage"){
            EventBus.getDefault().post(AnalyticsEvent(target, "search_target_click"))
        }else if(target.searchPage=="AllResultsPage"){
            EventBus.getDefault().post(AnalyticsEvent(target, "search"))
        }
    }

}
