/*
 * Binds one popular goal card: its title, its icon loaded from a URL, and a click handler. A tap
 * tells the view model which goal was picked and posts an item-clicked event on the EventBus. It
 * closes the screen when hosted in YourGoalsActivity, then logs a select-screen analytics event
 * built from the goal's title.
 */
package syrilin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import events.SelectScreenClickEvent
import app.analytics.events.TrackingEvent
import app.databinding.PopularGoalBinding
import app.ui.util.ImageUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.yourgoals.YourGoalsActivity
import tellaNia.TellaNiaViewModel
import de.greenrobot.event.EventBus

class PopularGoalViewHolder(
        private val binding: PopularGoalBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_popular_goal_rounded
        fun create(inflater: LayoutInflater, parent: ViewGroup): PopularGoalViewHolder {
            return PopularGoalViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
        }

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }

    /**
     * Every field and the listener are set again on each call, so a recycled holder shows only the
     * new goal.
     */
    fun bind(goal: Goal, model: TellaNiaViewModel) {
        binding.title.text = goal.goalProperties?.title ?: ""

        // Image loading is skipped when the icon is null or blank; logoIv is then left empty.
        binding.logoIv.setImageDrawable(null)
        // Because the drawable is cleared just above, a recycled card whose new goal lacks an icon
        // does not keep the previous goal's logo.
        goal.goalProperties?.icon?.takeIf { !it.isBlank() }?.let { icon ->
            ImageUtils.loadImage(
                binding.root.context,
                binding.logoIv,
                ImageUtils.toValidImageUrl(icon)
            )
        }
        
        // setOnClickListener replaces the listener from an earlier bind, so a tap always acts on
        // the goal bound last.
        itemView.setOnClickListener {
            model.postSelectedGoal(goal.goalId)
            EventBus.getDefault().post(EventTellaNiaItemClicked(goal))
            // finish does not end this lambda; the analytics event below is still sent after the
            // activity starts closing.
            if (itemView.context is YourGoalsActivity) (itemView.context as? BaseActivity)?.finish()

            // A missing title is tracked as an empty string, giving names like
            // "ZalteTiaExam~".
            val title = goal.goalProperties?.title ?: ""

            // No check against the goal already selected is made here, unlike SubGoalViewHolder,
            // so tapping the current goal posts and logs again.
            Analytics.addEvent(
                SelectScreenClickEvent(
                    createTrackingEvent(title)
                ),
                itemView.context
            )
        }
    }

    /**
     * Builds the select-screen event for a goal. For the title "SSC", the group is "SSC" and both
     * Omniture fields are "ZalteTiaExam~SSC".
     */
    private fun createTrackingEvent(goalTitle: String): TrackingEvent {
        val trackingEvent = TrackingEvent()
        // Exam type and product name are fixed; only the group name and the Omniture fields vary
        // with the title.
        trackingEvent.setExamType("ZalteTiaGlobal")
        trackingEvent.setProductName("ZalteTiaGlobal")
        trackingEvent.setGroupName(goalTitle)
        trackingEvent.setOmnitureSuffix("ZalteTiaExam~$goalTitle")
        trackingEvent.setOmnitureEvent("ZalteTiaExam~$goalTitle")
        return trackingEvent
    }

}
