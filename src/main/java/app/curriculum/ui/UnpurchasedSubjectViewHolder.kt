/*
 * Binds one subject section row in a course curriculum list: its name, its 1-based position and a
 * demo chip. Tapping the row opens the module list for that section and then sends two analytics
 * events. The inflate factory builds the holder. bindSubjectSection sets the row's views and
 * installs a throttled click listener. The listener builds a ModuleListBundle and a
 * SelvoLiaSectionBundle from the course response and section, wraps them in
 * ModuleListActivityParams and passes the pair of activity and params to DalteViaLauncher. It then
 * sends a click event built by buildEntityEvent and, when the section has a name, a topic-expanded
 * event from sendSpecificCourseEvent.
 */
package app.curriculum.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SegmentSet
import app.analytics.events.TrackingEvent
import app.analytics.trackedevents.LiveChatBinding
import events.SelectScreenClickEvent
import app.databinding3.UnpurchasedCourseSubjectFilterBinding
import app.navigation.DalteViaLauncher
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubjectSections
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.params.ModuleListActivityParams
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.select.R

class UnpurchasedSubjectViewHolder(
    private val binding: UnpurchasedCourseSubjectFilterBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object FACTORY {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): UnpurchasedSubjectViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = DataBindingUtil.inflate<UnpurchasedCourseSubjectFilterBinding>(inflater, R.layout.unpurchased_course_subject_filter, viewGroup, false)
            return UnpurchasedSubjectViewHolder(binding)
        }
    }

    /**
     * The category is fixed, and the value is appended to both name and label. For example, value
     * "p1" with category "SelectCourseEntity" gives name "SelectCourseInternal~p1", action
     * "SelectCourseEntity" and label "SelectCourseEntity~p1".
     */
    private fun buildEntityEvent(value: String, labelValue: String?, category: String?, section: String?): TrackingEvent {
        return TrackingEvent().apply {
            this.category = "SelectCourseInternal"
            this.name = "SelectCourseInternal~" + value
            this.section = section
            this.action = category
            this.label = category + "~" + value
        }
    }

    private fun sendSpecificCourseEvent(segmentSlugValue: String?, sectionFlowValue: String?, context: Context, courseResponse: CourseResponse) {
        val segmentSet = SegmentSet().apply {
            segmentOne = courseResponse.data.product.id
            segmentTwo = courseResponse.data.product.titles
            segmentSix = segmentSlugValue
            segmentFive = sectionFlowValue
            val courseName = courseResponse.data.product.titles ?: ""
            // A null title becomes "", so the template still resolves. With title "Physics", the
            // current screen is compared with "Specific Select Course - Physics". On a match,
            // segmentThree is "SelectCourse" and segmentFour is that same string. Otherwise they
            // are "LearnCourse" and "Specific Course - Physics".
            val isSelectSpecificScreen = Analytics.getCurrentScreen() == "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
            segmentThree = if (isSelectSpecificScreen) "SelectCourse" else "LearnCourse"
            segmentFour =
                if (isSelectSpecificScreen) "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
                else "Specific Course - {courseName}".replace("{courseName}", courseName, false)
        }
        Analytics.trackEvent(LiveChatBinding(segmentSet), context)
    }

    fun bindSubjectSection(unpurchasedFilteredSubjectSections: UnpurchasedFilteredSubjectSections,
                           i: Int,
                           sectionContainingDemo: ArrayList<String>,
                           activity: FragmentActivity,
                           courseResponse: CourseResponse,
                           percentageCompleted: ArrayList<Pair<String, Int>>,
                           isSkillCourse: Boolean,
                           isDalteVia: Boolean,
                           goalId: String,
                           goalTitle: String,
                           demoModuleIds: List<String> = emptyList()) {
        binding.subjectName.text = unpurchasedFilteredSubjectSections.name
        // The adapter position is 0-based, so i = 0 shows "1".
        binding.subjectLiteralNumberedIndex.text = (i + 1).toString()

        // The demo chip shows only for an unpurchased course whose demo list contains this
        // section's id. A purchased course always hides it.
        if (!courseResponse.data.isPurchased) {
            if (sectionContainingDemo.contains(unpurchasedFilteredSubjectSections.id)) {
                binding.demoChip.visibility = View.VISIBLE
            } else {
                binding.demoChip.visibility = View.GONE
            }
        } else {
            binding.demoChip.visibility = View.GONE
        }

        // The class type is compared ignoring case, so "Self Paced" also counts as self paced.
        val isSelfPaced = courseResponse.data.product.classProperties.classType.type.equals("self paced", true)
        var percentage = 0
        // The scan covers every pair, and the last pair whose id matches wins. With no match the
        // percentage stays 0. For example, [("a",40),("a",70)] for section "a" gives 70.
        percentageCompleted.forEach { t ->
            if (t.first == unpurchasedFilteredSubjectSections.id) {
                percentage = t.second
            }
        }

        // The listener captures the values computed in this bind call. A recycled holder gets a
        // new listener on its next bind.
        binding.curriculumCL.setThrottledClickListener {
            val moduleListBundle = ModuleListBundle(
                    title = courseResponse.data.product.titles,
                    productId = courseResponse.data.product.id,
                    sectionId = unpurchasedFilteredSubjectSections.id,
                    isSelfPaced = isSelfPaced,
                    isPurchased = courseResponse.data.isPurchased,
                    price = courseResponse.data.product.cost.toInt(),
                    product = courseResponse.data.product,
                    sectionName = unpurchasedFilteredSubjectSections.name,
                    isSkillCourse = isSkillCourse,
                    goalId = goalId,
                    goalTitle = goalTitle,
                    demoModuleIds = demoModuleIds
            )
            val selvoLiaSectionBundle = SelvoLiaSectionBundle(
                productId = courseResponse.data.product.id,
                sectionId = unpurchasedFilteredSubjectSections.id,
                isSelfPaced = isSelfPaced,
                percentage = percentage,
                productTitle = courseResponse.data.product.titles,
                completeBy = unpurchasedFilteredSubjectSections.metadata?.completeBy,
                orderValue = unpurchasedFilteredSubjectSections.order,
                sectionName = unpurchasedFilteredSubjectSections.name
            )


            val moduleListActivityParams = ModuleListActivityParams().apply {
                // This flag is set on the section bundle itself, not on the params. It is set
                // before the bundle is handed over below.
                selvoLiaSectionBundle.isPremiumCourse = true
                setModuleListBundle(moduleListBundle)
                setSelvoLiaSectionBundle(selvoLiaSectionBundle)
                setSkillCourse(isSkillCourse)
                setDalteVia(isDalteVia)
                setGoalId(goalId)
                setGoalTitle(goalTitle)
            }

            // Navigation starts before either analytics event is sent.
            DalteViaLauncher.launch(Pair(activity, moduleListActivityParams))

            // The section name goes through a string template, so a null name is sent as the text
            // "null".
            val event = buildEntityEvent(courseResponse.data.product.id, courseResponse.data.product.titles, "SelectCourseEntity", "${unpurchasedFilteredSubjectSections.name}")
            Analytics.trackEvent(SelectScreenClickEvent(event), itemView.context)

            // The topic-expanded event is sent only when the section has a name, which becomes
            // segmentFive.
            unpurchasedFilteredSubjectSections.name?.let {
                sendSpecificCourseEvent("TopicExpanded", it, itemView.context, courseResponse)
            }
        }
    }
}
