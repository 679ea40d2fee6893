/*
 * Builds and binds the "view all" row of a RecyclerView list: create inflates the layout and wraps
 * its binding, and bind attaches a click listener to the view-all text. A click opens
 * AllSuggestedCoursesActivity with the bound flag, then sends an AllCoursesClickEvent whose title
 * is the text shown on screen.
 */
package app.select.holders

import analyticsevents.AllCoursesClickEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AllCoursesTrackingEvent
import app.databinding3.ViewAllCoursesBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.activities.AllSuggestedCoursesActivity

class AllCoursesViewHolder(
    private val binding: ViewAllCoursesBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        /**
         * The layout resource id doubles as the adapter's view type.
         */
        val viewType get() = getLayoutId()


        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AllCoursesViewHolder {
            return AllCoursesViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false))
        }

        /**
         * The activity is started before tracking, and the event name is always
         * "allCoursesClicked".
         */
        fun onItemClick(holder:AllCoursesViewHolder,item: Boolean,view : View){
            AllSuggestedCoursesActivity.start(holder.itemView.context,item)
            Analytics.trackEvent(
                AllCoursesClickEvent(
                    holder.buildAnalyticsEvent(holder.binding.viewAllTv.text.toString(), "allCoursesClicked")
                ), holder.itemView.context
            )
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_view_all_suggested_courses
        }

    }

    private fun buildAnalyticsEvent(courseId: String, action: String): AllCoursesTrackingEvent {
        val trackingEvent = AllCoursesTrackingEvent()
        trackingEvent.setTitle(courseId)
        trackingEvent.setEventName(action)
        return trackingEvent
    }
    /**
     * The listener is set again on each bind, so a recycled holder uses the latest flag.
     */
    fun bind(isStatic:Boolean){
        binding.viewAllTv.setOnClickListener { onItemClick(this,isStatic,it) }
    }


}
