/*
 * Binds a suggested program card: logo, title, up to three benefit rows, level, duration and
 * expected salary, all read from a Program with empty-string fallbacks for missing values. A tap
 * first tracks the choice, sending a SelectScreenClickEvent to Analytics and a SelectExploreEvent
 * on the EventBus. It then posts a "SkillCourseClicked" BusEvent and opens the course in
 * VelviRaActivity with the program id, the allCourses flag given to bind, and the fromScreen
 * string given to create. fromScreen is fixed per holder, while the program and flag change on
 * every bind.
 */
package app.select.holders

import events.SelectScreenClickEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.TrackingEvent
import app.databinding3.TestPassStartsFromBinding
import app.ui.ext.loadImage
import bus.BusEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ProgramFeature
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus

class ProgramViewHolder(
    private val binding: TestPassStartsFromBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = getLayoutId()
        /**
         * The JVM getter is renamed because its default name, getLayoutId, would clash with the
         * function of the same name below.
         */
        @get:JvmName("layoutIdValue") val layoutId: Int get() = getLayoutId()


        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fromScreen: String): ProgramViewHolder {
           val viewHolder = ProgramViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false), fromScreen)
           return viewHolder
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_suggested_program
        }

        /**
         * The order is tracking, then the skill-course bus event, then the launch.
         */
        private fun onItemClick(holder: ProgramViewHolder,
                                item: Program,
                                allStatic: Boolean,
                                view: View) {
            holder.trackSelection(item)
            EventBus.getDefault().post(BusEvent(eventName = "SkillCourseClicked"))
            VelviRaActivity.launchCourse(
                holder.binding.root.context,
                item._id,
                fromAllCourses = allStatic,
                fromScreen = holder.fromScreen
            )
        }
    }

    /**
     * Fills the level icon and text, the duration and the expected salary block.
     */
    private fun bindLevel(item: Program) {
        // A missing level image passes an empty URL along with the ic_program_level placeholder.
        binding.programLevelIv.loadImage(
            item.classInfo?.skillInfo?.skillLevel?.image?.bannerApp
                ?: "",
            placeHolderResId = com.dornerio.tbapp.resource_module.R.drawable.ic_program_level
        )
        binding.programLevelTv.text = item.classInfo?.skillInfo?.skillLevel?.text
            ?: ""
        // If classProperties or classType is null the text is set to null, which clears the
        // duration.
        binding.programDurationTv.text =
            item.classProperties?.classType?.getTotalProgramDuration(itemView.context)
        // INVISIBLE rather than GONE keeps the salary block's space, so the card keeps its shape
        // when there is no salary; the ?. calls allow for binding fields that may be null.
        if (item.classInfo?.expectedSalary.isNullOrEmpty()) {
            binding.expectedSalaryTitle?.visibility = View.INVISIBLE
            binding.expectedSalaryDivider?.visibility = View.INVISIBLE
            binding.expectedSalaryTv.text = ""
        } else {
            binding.expectedSalaryTitle?.visibility = View.VISIBLE
            binding.expectedSalaryDivider?.visibility = View.VISIBLE
            binding.expectedSalaryTv.text = item.classInfo?.expectedSalary ?: ""
        }
    }

    /**
     * Only the first three entries are bound, to the three fixed benefit rows; later entries are
     * ignored. Rows without an entry are hidden, so a null list hides all three rows.
     */
    private fun bindBenefits(benefits: ArrayList<ProgramFeature>?) {
        // Every row is hidden first because holders are reused; without this, a program with fewer
        // benefits would still show the extra rows of the one bound before.
        binding.benefits1Iv?.visibility = View.GONE
        binding.benefits1Tv.visibility = View.GONE
        binding.benefits2Iv?.visibility = View.GONE
        binding.benefits2Tv.visibility = View.GONE
        binding.benefits3Iv?.visibility = View.GONE
        binding.benefits3Tv.visibility = View.GONE
        // Example: a list of two fills and shows rows 1 and 2 while row 3 stays hidden.
        benefits?.forEachIndexed { i, benefit ->
            when (i) {
                0 -> {
                    binding.benefits1Tv.text = benefit.text
                    binding.benefits1Iv?.loadImage(
                        benefit.image?.bannerApp ?: "",
                        placeHolderResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                    )
                    binding.benefits1Iv?.visibility = View.VISIBLE
                    binding.benefits1Tv.visibility = View.VISIBLE
                }
                1 -> {
                    binding.benefits2Tv.text = benefit.text
                    binding.benefits2Iv?.loadImage(
                        benefit.image?.bannerApp ?: "",
                        placeHolderResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                    )
                    binding.benefits2Iv?.visibility = View.VISIBLE
                    binding.benefits2Tv.visibility = View.VISIBLE
                }
                2 -> {
                    binding.benefits3Tv.text = benefit.text
                    binding.benefits3Iv?.loadImage(
                        benefit.image?.bannerApp ?: "",
                        placeHolderResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                    )
                    binding.benefits3Iv?.visibility = View.VISIBLE
                    binding.benefits3Tv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Example: courseId "abc" and action "SelectVelviRa" give categoryId
     * "SelectCourseGlobal~abc" and actionId "SelectVelviRa~abc". A null courseId is written
     * into both ids as "null".
     */
    private fun buildAnalyticsEvent(courseId: String?, courseName: String?, action: String, label: String?): TrackingEvent {
        val trackingEvent = TrackingEvent()
        trackingEvent.setCategory("SelectCourseGlobal")
        val eventAction = "SelectCourseGlobal~$courseId"
        trackingEvent.setCategoryId(eventAction)
        trackingEvent.setLabel(label)
        trackingEvent.setAction(action)
        trackingEvent.setActionId(action + "~" + courseId)

        return trackingEvent
    }

    private fun trackSelection(program: Program) {
        // The program title is passed as both the course name and the label, with action
        // "SelectVelviRa".
        Analytics.trackEvent(SelectScreenClickEvent(buildAnalyticsEvent(program._id, program.titles, "SelectVelviRa", program.titles)), itemView.context)

        // Posted on the default EventBus with the fixed name "UpcomingLiveCoaching" and the
        // program title.
        EventBus.getDefault().post(SelectExploreEvent("UpcomingLiveCoaching", program.titles))
    }

    /**
     * allCourses is passed through to the launch as fromAllCourses.
     */
    fun bind(program: Program, allCourses: Boolean) {
        binding.courseLogoIV.loadImage(program.classInfo?.velviRaImage ?: "")
        binding.courseTitleTv.text = program.titles
        bindBenefits(program.classInfo?.programFeatures)
        bindLevel(program)
        // The click listener is set on every bind so it captures the current program and flag.
        binding.root.setOnClickListener {
            onItemClick(
                this,
                program,
                allCourses,
                it
            )
        }
    }
}
