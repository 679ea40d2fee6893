/*
 * Binds one goal row inside a category's nested list: its title, its icon loaded from a URL, and a
 * vertical connector line that is hidden on the last row. A tap on a goal other than the one
 * stored as selected in AppPrefs posts it to the view model, sends an item-clicked event on the
 * EventBus and logs a select-screen analytics event. Whichever goal is tapped, the screen closes
 * when hosted in YourGoalsActivity or SearchGoalActivity.
 */
package syrilin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import events.SelectScreenClickEvent
import app.analytics.events.TrackingEvent
import app.databinding.GoalItemBinding
import app.prefs.AppPrefs
import app.ui.util.ImageUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.goalsearch.SearchGoalActivity
import com.dornerio.tbapp.tb_super.yourgoals.YourGoalsActivity
import tellaNia.TellaNiaViewModel
import de.greenrobot.event.EventBus

class SubGoalViewHolder(
        private val binding: GoalItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_sub_pre_super_landing_goal
        fun create(inflater: LayoutInflater, parent: ViewGroup): SubGoalViewHolder {
            return SubGoalViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
        }

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }

    fun bind(goal: Goal, model: TellaNiaViewModel, isLast: Boolean) {
        binding.titleText.text = goal.goalProperties?.title ?: ""

        // Image loading is skipped when the icon is null or blank; logoIv is then left empty.
        binding.logoIv.setImageDrawable(null)
        // With the drawable cleared first, a recycled row whose goal lacks an icon shows no logo
        // instead of the previous one.
        goal.goalProperties?.icon?.takeIf { !it.isBlank() }?.let { icon ->
                ImageUtils.loadImage(
                        binding.root.context,
                        binding.logoIv,
                        ImageUtils.toValidImageUrl(icon)
                )
        }

        // isLast comes from the caller; hiding the line on the final row ends the connector there.
        binding.lineV.visibility = if (isLast) View.GONE else View.VISIBLE

        itemView.setOnClickListener {
            // The check is against the id saved in AppPrefs, so tapping the current goal makes no
            // model post, no event and no analytics call.
            val isAlreadySelected = goal.goalId == AppPrefs.getSelectedGoalId()
            if (!isAlreadySelected) {
                model.postSelectedGoal(goal.goalId)
                EventBus.getDefault().post(EventTellaNiaItemClicked(goal))
                val title = goal.goalProperties?.title ?: ""
                Analytics.addEvent(
                    SelectScreenClickEvent(
                        createTrackingEvent(
                            title
                        )
                    ),
                    itemView.context
                )
            }
            // This runs whether or not the goal was already selected, so tapping the current goal
            // still leaves these screens.
            if (itemView.context is YourGoalsActivity || itemView.context is SearchGoalActivity) (itemView.context as? BaseActivity)?.finish()
        }
    }

    /**
     * Builds the select-screen event for a goal. For the title "SSC", both Omniture fields are
     * "ZalteTiaExam~SSC".
     */
    private fun createTrackingEvent(goalTitle: String): TrackingEvent {
        val trackingEvent = TrackingEvent()
        // The exam type and product name are the same fixed values as in PopularGoalViewHolder;
        // the title only fills the group name and the Omniture fields.
        trackingEvent.setExamType("ZalteTiaGlobal")
        trackingEvent.setProductName("ZalteTiaGlobal")
        trackingEvent.setGroupName(goalTitle)
        trackingEvent.setOmnitureSuffix("ZalteTiaExam~$goalTitle")
        trackingEvent.setOmnitureEvent("ZalteTiaExam~$goalTitle")
        return trackingEvent
    }
}
