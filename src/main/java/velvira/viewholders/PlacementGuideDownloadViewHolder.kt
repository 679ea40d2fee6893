/*
 * Binds a placement guide download card and reports the download click to three places. bind sets
 * fixed padding, a theme-resolved background and the title, and shows the download icon. The
 * button listener posts a CurriculumDownloadClickEvent on the default EventBus, shows a short
 * toast, then sends analytics. The context passed to create is used for the toast and analytics,
 * while itemView's context resolves resources.
 */
package velvira.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PlacementGuideDownloadBinding
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.calveDex.PlacementGuideDownloadDataModel
import com.dornerio.tbapp.select.R
import analyticsevents.CourseEvent
import analyticsevents.GeneralEvent
import eventattributes.GeneralEventAttributes
import eventattributes.SkillAcademyEventAttributes
import de.greenrobot.event.EventBus

class PlacementGuideDownloadViewHolder(
    private val binding: PlacementGuideDownloadBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PlacementGuideDownloadDataModel, courseId: String, courseName: String, isCalveDex: Boolean, fromScreen: String) {
        // Padding goes through DimensionUtils.dp: 16 on the left and right, 20 on the top and
        // bottom.
        binding.guideContainer.setPadding(
            DimensionUtils.dp(16),
            DimensionUtils.dp(20),
            DimensionUtils.dp(16),
            DimensionUtils.dp(20)
        )

        // ThemeUtils.resolveAttrResId turns the theme attribute into a drawable resource id, so
        // the card background follows the active light or dark theme.
        binding.guideContainer.background = ContextCompat.getDrawable(
            itemView.context,
            ThemeUtils.resolveAttrResId(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.bg_with_extreme_white_and_dark_theme_support
            )
        )
        binding.guideTitle.text =
            binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.placement_guide)
        binding.downloadIcon.visibility = View.VISIBLE
        binding.downloadButton.setOnClickListener {
            EventBus.getDefault()
                .post(
                    CurriculumDownloadClickEvent(
                        Curriculum(
                            item.title,
                            "",
                            item.title,
                            item.placementGuideDownloadLink,
                            item.title
                        ),
                        courseId,
                        courseName,
                        "PlacementGuideDownloaded"
                    )
                )
            Toast.makeText(context, "Downloading", Toast.LENGTH_SHORT).show()
            // The course-level event is always sent. The download event is sent only when the
            // guide has a non-null title.
            trackPlacementGuideClick(courseName, courseId, fromScreen)
            item.title?.let {
                // The guide title is passed in the courseName position, so the download event's
                // objectName and title describe the guide rather than the course.
                trackDownloadEvent(it, courseId, fromScreen)
            }
        }
    }
    fun trackPlacementGuideClick(courseName: String, courseId: String, fromScreen: String) {
        val attributes = SkillAcademyEventAttributes()
        // The parameters share names with the attribute properties and shadow them inside apply,
        // so this. is needed to assign the properties rather than reassign the parameters.
        attributes.apply {
            eventName = "placement_guide_clicked"
            this.courseName = courseName
            this.courseId = courseId
            this.fromScreen = fromScreen
        }

        // The attributes are wrapped in a CourseEvent and sent with the holder's context.
        Analytics.track(CourseEvent(attributes), context)
    }

    /**
     * Builds a GeneralEvent whose source is always "inApp" and whose objectId is the course id.
     */
    fun trackDownloadEvent(courseName: String, courseId: String, fromScreen: String) {
        val attribute = GeneralEventAttributes()
        attribute.apply {
            this.source = "inApp"
            this.objectId = courseId
            this.objectName = courseName
            // The screen name and the name are joined with no separator; for example, "Dashboard"
            // and "Guide" give "DashboardGuide".
            this.title = fromScreen + courseName
        }
        Analytics.track(GeneralEvent(attribute), context)
    }

    companion object {
        fun getLayoutRes(): Int {
            return R.layout.item_placement_guide_download
        }

        fun create(
            inflater: LayoutInflater, parent: ViewGroup,
            context: Context
        ): PlacementGuideDownloadViewHolder {
            val binding: PlacementGuideDownloadBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    parent, false
                )
            return PlacementGuideDownloadViewHolder(
                binding,
                context
            )
        }
    }
}
