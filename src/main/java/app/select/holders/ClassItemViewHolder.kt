/*
 * Loads a class item's course logo into an image view and turns a tap on that image into a course
 * launch with two optional side effects. The factory inflates the data-binding layout and stores
 * the name of the screen that created the holder. bind loads the logo and installs the click
 * listener. A click launches the course first. It then posts a skills-course event on the default
 * EventBus only for skill courses whose group title is "free" in any letter case, and tracks a
 * homepage analytics event only when fromScreen is "Home".
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import busevents.SkillsCourseEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import databinding3.TbselectCustomGroupsItemBinding
import app.analytics.events.AnalyticsEventBuilder5
import app.prefs.AppPrefs
import events.AnalyticsEvent
import app.ui.util.ImageUtils

class ClassItemViewHolder(
        private val binding: TbselectCustomGroupsItemBinding,
        private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutRes = R.layout.tbselect_custom_groups_item

        fun create(inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): ClassItemViewHolder {
            // Passing false for attachToRoot lets RecyclerView add the inflated view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<TbselectCustomGroupsItemBinding>(
                    inflater, layoutRes, parent, false
            )
            return ClassItemViewHolder(binding, fromScreen)
        }
    }

    fun bind(item: Classe) {
        ImageUtils.loadImage(
            itemView.context,
            binding.courseIv,
            ImageUtils.getImageUrl(item.course.courseLogo)
        )
        // The listener captures the item from this bind, so a recycled holder that is bound again
        // acts on its newest item.
        binding.courseIv.setOnClickListener { onItemClick(item, this, it) }
    }

    private fun onItemClick(item: Classe, holder: ClassItemViewHolder, view: View) {
        // Go into course
        VelviRaActivity.launchCourse(holder.binding.root.context, item.course._id, isSkillCourse = item.course.isSkillCourse, fromScreen = holder.fromScreen)

        if (item.course.isSkillCourse
            && item.groupTitle.equals("free", true)) {
            EventBus.getDefault().post(SkillsCourseEvent("", "FreeSkillsCourseOpened"))
        }

        // This is an exact, case-sensitive match, so "home" would skip the tracking.
        if (holder.fromScreen == "Home") {
            // Track Homepage Events
            holder.trackFreeCertificationClick()
        }
    }

    private fun trackFreeCertificationClick() {
        val event = AnalyticsEventBuilder5().apply {
            setEventName("FreeCertificationProgramsClicked")
            setPaidUser(AppPrefs.getIsStudentPaidUser())
            setScreenName(Analytics.getCurrentScreenName())
        }
        Analytics.track(AnalyticsEvent(event), itemView.context)
    }
}
