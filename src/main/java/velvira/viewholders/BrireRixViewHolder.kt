/*
 * Fills one course promotion card in a RecyclerView from a VelviRaResponse and opens an enrollment
 * dialog when it is tapped. bind sets the title, the label text and its background, a
 * feature-count line chosen by fromScreen, and the logo, then attaches the click listeners. A tap
 * sends a screen view and a detailed course event, shows the dialog with the course response and
 * the origin screen in its arguments, and then sends a click event keyed by product id. The last
 * dialog is kept in enrollDialog, so a tap while it is still added neither rebuilds nor reshows
 * it.
 */
package velvira.viewholders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.IxbeVexInfo
import app.analytics.events.TrackingEvent
import app.analytics.trackers.IxbeVexEvent
import events.ScreenViewEvent
import events.SelectScreenClickEvent
import app.velvira.VelviRaEnrollDialog
import databinding3.ItemDemoModuleBinding
import app.ui.ext.loadImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.select.R

/**
 * fromScreen is fixed per holder; it selects which count line bindFeatureCounts shows and is
 * passed on to the dialog as "from_screen".
 */
class BrireRixViewHolder(private val binding: ItemDemoModuleBinding,private val fromScreen: String) : RecyclerView.ViewHolder(binding.root){


    /**
     * Each step reads the same response, so a recycled holder is fully rebound by calling this
     * once per position.
     */
    fun bind(velviRaResponse: VelviRaResponse){
        binding.courseTitleTv.text = velviRaResponse.brireRixResponse?.getData()?.getClassInfo()?.getTitles()
        bindLabel(velviRaResponse)
        bindFeatureCounts(velviRaResponse)
        // No image is requested when any step of the course, data or product chain is null.
        velviRaResponse.courseResponse?.getData()?.getProduct()?.let { productData -> loadLogo(productData.courseLogo) }
        bindClickListeners(velviRaResponse)
    }
    private fun loadLogo(url: String) {
        binding.courseLogoIV.loadImage(url)
    }
    private fun bindClickListeners(velviRaResponse: VelviRaResponse) {
        val product = velviRaResponse.courseResponse.getData().getProduct()
        // Both handlers do the same thing; openEnrollDialog runs first, so its view events are
        // sent before the click event, whose action is the current text of enrollNowTv.
        fun onPrimaryClick(view: View) {
            openEnrollDialog(velviRaResponse)
            trackEnrollClick(product, "SelectVelviRa", binding.enrollNowTv.text.toString())
        }
        fun onSecondaryClick(view: View) {
            openEnrollDialog(velviRaResponse)
            trackEnrollClick(product, "SelectVelviRa", binding.enrollNowTv.text.toString())
        }

        binding.enrollNowContainer?.setOnClickListener { onPrimaryClick(it) }
        binding.enrollNowTv?.setOnClickListener { onSecondaryClick(it) }
    }
    /**
     * Tracking runs on every tap, even when the dialog is already showing and nothing new is
     * shown.
     */
    private fun openEnrollDialog(response: VelviRaResponse) {

        trackEnrollView(response)

        // "isSkilledCourse" is only put when the product and its isSkillCourse flag are present,
        // so the dialog cannot tell false from absent by the key alone.
        val bundle = Bundle().apply {
            putParcelable("courseResponse", response.courseResponse)
            response.courseResponse?.getData()?.getProduct()?.isSkillCourse?.let {
                putBoolean("isSkilledCourse", it)
            }
            putString("from_screen", fromScreen)
        }

        // A new dialog is built from this click's bundle unless the current one is still added.
        if (enrollDialog?.isAdded != true) {
            enrollDialog = VelviRaEnrollDialog.newInstance(bundle)
        }

        if (enrollDialog?.isAdded != true) {
            // The cast requires the holder's views to be hosted by a FragmentActivity; the dialog
            // is shown on its support FragmentManager under a fixed tag.
            enrollDialog?.show(
                (itemView.context as FragmentActivity).supportFragmentManager,
                "VelviRaEnrollDialogFragment"
            )
        }
    }
    /**
     * Holds the dialog across taps for this holder only; it is replaced once the previous dialog
     * is no longer added.
     */
    private var enrollDialog: VelviRaEnrollDialog? = null

    /**
     * With category "SelectVelviRa" and product id 42, both label and key become
     * "SelectVelviRa~42".
     */
    private fun trackEnrollClick(product: Product, category: String, action: String) {
        val trackingEvent = TrackingEvent().apply {
            this.screen = "SelectVelviRa"
            this.label = "SelectVelviRa~${product.id}"
            this.action = action
            this.category = category
            this.key = "$category~${product.id}"
        }
        Analytics.track(SelectScreenClickEvent(trackingEvent), itemView.context)
    }
    private fun trackEnrollView(response: VelviRaResponse) {
        val product = response.courseResponse.getData().getProduct()
        // For titles "Kotlin Basics" the screen name is "Specific Select Course - Kotlin Basics".
        val screenName = "Specific Select Course - {courseName}".replace("{courseName}", product.titles)
        Analytics.trackScreen(ScreenViewEvent(screenName), itemView.context)

        Analytics.track(IxbeVexEvent(
            IxbeVexInfo().apply {
                courseCode = product.titles
                courseName = product.id
                capacity = product.cost.toInt()
                instructor = if (product.isSkillCourse) {
                    "SelectSkillCourse"
                } else {
                    "SelectCourse"
                }
                durationWeeks = product.oldCost.toInt()
                recorded = product.cost != null && product.cost == 0
                liveLearnCourseStartDate = DateUtils3.parseDateOrZero(product.classProperties.classType.classFrom)
                liveLearnCourseEndDate = DateUtils3.parseDateOrZero(product.classProperties.classType.classTill)
                // Uses whatever screen name Analytics currently holds, with the same {courseName}
                // placeholder filled in.
                meetingUrl = Analytics.getCurrentScreenName().replace("{courseName}", product.titles)
                // courseDuration is in nanoseconds; converted to whole days
                val durationDays = response.courseResponse.getData().product.classProperties.classType.courseDuration?.let { nanos ->
                    (nanos / (1_000_000L * 1_000 * 60 * 60 * 24)).toInt()
                } ?: 0
                // When no positive duration is available, the day count falls back to the span
                // between the two parsed class dates.
                sessionCount = if (durationDays > 0) durationDays else DateUtils2.daysBetween(this.liveLearnCourseEndDate, this.liveLearnCourseStartDate)
                roomId = "Enroll Now"
                topic = "CourseCurriculum"
                active = true
                // Each of the three id and title pairs is sent as empty strings when its source
                // list is null.
                if (product.targets != null) {
                    passcode = product.targetIDString
                    timezone = product.targetTitleString
                } else {
                    passcode = ""
                    timezone = ""
                }
                if (product.targetGroups != null) {
                    platform = product.targetGroupIDString
                    hostName = product.targetGroupTitleString
                } else {
                    platform = ""
                    hostName = ""
                }
                if (product.superGroups != null) {
                    recordingUrl = product.superGroupIDString
                    replayUrl = product.superGroupTitleString
                } else {
                    recordingUrl = ""
                    replayUrl = ""
                }
                chatRoom = if (product.costUpfront) "1" else "0"
            }
        ), itemView.context)
    }
    /**
     * A count of 12.0 gives "12+", and a null count gives "0".
     */
    private fun countText(feature: Feature) : String {
        return if (feature.count == null) "0"  else "${feature.count.toInt()}+"
    }

    /**
     * Only the condition of the first label value is used; a missing chain gives "", which matches
     * no case.
     */
    private fun applyLabelBackground(response: VelviRaResponse) {
        val conditionCode = response.courseResponse
            ?.getData()
            ?.labels
            ?.values
            ?.firstOrNull()
            ?.condition ?: ""

        // Unmatched codes set nothing, so the layout's background, or one set by an earlier bind
        // of this recycled holder, remains.
        when (conditionCode) {
            "starts-in",
            "starting-soon",
            "class-started" ->
                binding.labelTv.background =
                    itemView.context.resources.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_indigo_blue)
            "enrollment-ends-in",
            "seats-left" ->
                binding.labelTv.background =
                    itemView.context.resources.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_green)
            else -> {}
        }
    }
    private fun bindLabel(response: VelviRaResponse) {
        binding.labelTv.text = response.label
        applyLabelBackground(response)
    }

    /**
     * Only the Notes, Test and Questions feature types are read; for a repeated type the last one
     * wins.
     */
    private fun bindFeatureCounts(response: VelviRaResponse) {
        val features = response.courseResponse
            ?.getData()?.getProduct()?.getClassInfo()?.getClassFeature()?.getFeatures()
        var notesCount = ""
        var testCount = ""
        var count = ""
        // With null or empty features all three counts stay "", so the line reads, for example, "
        // Practice Questions."
        if (!features.isNullOrEmpty()) {
            features.orEmpty().forEach {
                if (it.type == "Notes") {
                    notesCount = countText(it)
                }
                if (it.type == "Test") {
                    testCount = countText(it)
                }
                if (it.type == "Questions") {
                    count = countText(it)
                }
            }
        }
        // Any other fromScreen leaves both text views and their visibility untouched.
        when (fromScreen) {
            "Practice-Analysis" -> {
                binding.featureCountTv.text = " ${count} Practice Questions."
                binding.enrollInfoTv.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_access)
                binding.featureCountTv.visibility = View.VISIBLE
                binding.enrollInfoTv.visibility = View.VISIBLE
            }
            "Live Courses Notes" -> {
                binding.featureCountTv.text = " ${notesCount} Study Notes."
                binding.enrollInfoTv.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_access)
                binding.featureCountTv.visibility = View.VISIBLE
                binding.enrollInfoTv.visibility = View.VISIBLE
            }
            "LiveTestPromotions" -> {
                binding.featureCountTv.text = " ${testCount} Quizzes."
                binding.enrollInfoTv.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_attempt)
                binding.featureCountTv.visibility = View.VISIBLE
                binding.enrollInfoTv.visibility = View.VISIBLE
            }
        }
    }
    companion object {
        private val LAYOUT_RES = R.layout.item_demo_module
        /**
         * The view is inflated without attaching it to the parent, as RecyclerView attaches it
         * itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fromScreen: String): BrireRixViewHolder {
            val binding = DataBindingUtil.inflate<ItemDemoModuleBinding>(inflater, getLayoutRes(), viewGroup, false)
            return BrireRixViewHolder(binding,fromScreen)
        }
        fun getLayoutRes() = LAYOUT_RES
    }
}
