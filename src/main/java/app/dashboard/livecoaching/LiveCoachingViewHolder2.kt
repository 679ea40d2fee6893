package app.dashboard.livecoaching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapter.LiveCoachingAdapter
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData

/**
 * The "my live classes" row of the dashboards: the student's course cards (LiveCoachingViewHolder)
 * in a list. highlighted goes to every card (the super dashboard passes true).
 */
class LiveCoachingViewHolder2(
    view: View,
    clickListener: CourseModuleListener,
    highlighted: Boolean?
) : RecyclerView.ViewHolder(view) {

    private val adapter = LiveCoachingAdapter(clickListener, highlighted, null)

    init {
        view.findViewById<RecyclerView>(R.id.liveCoachingRv).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@LiveCoachingViewHolder2.adapter
        }
    }

    fun bind(item: LiveCoachingCardData) {
        adapter.submitList(ArrayList<Any>(item.liveCoaching))
    }

    /** The study tab list's (GalveVanAdapter's) form of the factory: its view type and create. */
    object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, clickListener: CourseModuleListener): LiveCoachingViewHolder2 =
            factory.create(inflater, parent, clickListener)
    }

    companion object factory {
        val layoutRes = R.layout.item_live_coaching_list
        val VIEW_TYPE get() = layoutRes

        /** The course list adapter's (app.adapter3) name for the same view type. */
        val LAYOUT_ID get() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            clickListener: CourseModuleListener,
            highlighted: Boolean? = null
        ): LiveCoachingViewHolder2 =
            LiveCoachingViewHolder2(inflater.inflate(layoutRes, parent, false), clickListener, highlighted)
    }
}
