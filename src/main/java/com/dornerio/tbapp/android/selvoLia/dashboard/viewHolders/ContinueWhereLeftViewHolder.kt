/*
 * Fills the "continue where you left off" card from a CurrentActivityData. It builds a
 * SelvoLiaModuleBundle from the current activity, sets the section label, title, icon and details
 * text according to moduleType, and makes a tap on the card pass that bundle to
 * CourseModuleListener.onModuleClicked. Nothing is bound unless data, currentActivity and a
 * non-empty moduleId are all present. In that case a recycled holder keeps the text, icon and
 * click target of whatever it showed before.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import utils.StringUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import bindings.ContinueWhereLeftBinding
import app.course.callbacks.CourseModuleListener
import download3.ModuleTypeKeys

class ContinueWhereLeftViewHolder(val binding: ContinueWhereLeftBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        val CONTINUE_RV = R.layout.item_continue_where_left

        /**
         * Inflates with attachToRoot false because RecyclerView attaches holder views itself.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ContinueWhereLeftViewHolder {
            val binding =
                DataBindingUtil.inflate<ContinueWhereLeftBinding>(
                    inflater,
                    CONTINUE_RV,
                    parent,
                    false
                )
            return ContinueWhereLeftViewHolder(binding)
        }
    }

    /**
     * Lint is suppressed because the card text is built by concatenation, such as a section name
     * plus " | " or a count plus " Qs".
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        item: CurrentActivityData,
        clickListener: CourseModuleListener,
        resources: Resources,
        parentCourseId: String? = null,
        parentCourseName: String? = null
    ) {

        // These three nested checks gate everything below. If any of them fails, bind returns
        // without changing any view or click listener.
        if (item.data !== null) {
            if (item.data!!.currentActivity !== null) {

                if (!item.data!!.currentActivity!!.moduleId.isNullOrEmpty()) {

                    // The bundle starts with the parent course, the module id and name, and
                    // premium and active both true. Later steps can overwrite the course and
                    // section fields and set the clickTag.
                    val bundle = SelvoLiaModuleBundle().apply {
                        courseId = parentCourseId
                        courseName = parentCourseName
                        this.moduleId = item.data!!.currentActivity!!.moduleId
                        this.moduleName = item.data!!.currentActivity!!.moduleName
                        isPremium = true
                        isActive = true
                    }

                    // The section label is only set when a section name exists. Assignments show
                    // the name alone because their details text is hidden. Other types get a
                    // trailing separator, so section "Algebra" on a Quiz reads "Algebra | ".
                    if (!item.data!!.currentActivity!!.sectionName.isNullOrEmpty()) {
                        binding.typeText.run {
                            if(item.data!!.currentActivity!!.moduleType.equals("Assignment")){
                                text = item.data!!.currentActivity!!.sectionName.toString()
                            }else{
                                text = item.data!!.currentActivity!!.sectionName.toString() + " | "
                            }
                            visibility = View.VISIBLE
                        }
                    }

                    // The title is only written when moduleName is non-null.
                    item.data!!.currentActivity!!.moduleName.also {
                        it?.let {
                            binding.quizTitleTv.text = it
                        }
                    }

                    // sectionId and sectionName are copied only when non-null, so a missing value
                    // leaves the bundle's default in place.
                    item.data!!.currentActivity!!.sectionId?.let {
                        bundle.sectionId = it
                    }

                    item.data!!.currentActivity!!.sectionName?.let {
                        bundle.sectionName = it
                    }

                    val moduleIcon = binding.imageView7
                    // This resets courseId to the parent course, so only the Quiz branch below can
                    // point the bundle at a different course.
                    bundle.courseId = parentCourseId
                    bundle.isPremium = true
                    bundle.isActive = true

                    // The details text is made visible before the type switch, and only Assignment
                    // hides it again. Notes and CodingProblem leave its text as it was.
                    binding.detailsText.visibility = View.VISIBLE
                    // The branches compare moduleType against fixed labels. A type that matches
                    // none of them leaves the icon, the details text and the bundle's clickTag
                    // unchanged.
                    when {
                        StringUtils.equals(item.data!!.currentActivity!!.moduleType, "Quiz") -> {
                            // When the quiz has a next course with an id, the bundle targets that
                            // course and its name, and the parent course id moves to
                            // secondCourseId. A next course without an id keeps the parent course.
                            item.data!!.currentActivity!!.nextCourse?.let {
                                it.id?.let { id ->
                                    bundle.courseId = id
                                    bundle.courseName = it.name
                                    parentCourseId?.let { parentCId ->
                                        bundle.secondCourseId = parentCId
                                    }
                                }
                            }
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_quiz_outline)
                            binding.detailsText.text =
                                "${item.data!!.currentActivity!!.totalQuestions} Qs"
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.quizClickTag()
                        }
                        StringUtils.equals(item.data!!.currentActivity!!.moduleType, "Notes") -> {
                            // External and internal notes differ only in the icon, and both use
                            // the notes click tag.
                            if (item.data!!.currentActivity!!.isExternal == true) {
                                moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_spot_icons)
                                bundle.clickTag = ModuleTypeKeys.cardActionHelper.notesClickTag()
                            } else {
                                moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notes_outline)
                                bundle.clickTag = ModuleTypeKeys.cardActionHelper.notesClickTag()
                            }
                        }
                        StringUtils.equals(
                            item.data!!.currentActivity!!.moduleType,
                            "CodingProblem"
                        ) -> {
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.coding_icon_code)
                            // Coding problems reuse the notes click tag and set no details text.
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.notesClickTag()
                        }
                        StringUtils.equals(
                            item.data!!.currentActivity!!.moduleType,
                            "Test"
                        ) -> {
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_outline)
                            binding.detailsText.text =
                                "${item.data!!.currentActivity!!.totalQuestions} Qs"
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.testClickTag()
                        }
                        StringUtils.equals(
                            item.data!!.currentActivity!!.moduleType,
                            "Practice"
                        ) -> {
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_practice_outline)
                            binding.detailsText.text =
                                "${item.data!!.currentActivity!!.totalQuestions} Qs"
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.practiceClickTag()
                        }
                        StringUtils.equals(
                            item.data!!.currentActivity!!.moduleType,
                            "Video"
                        ) -> {
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                            // The duration is formatted by the shared card helper using the given
                            // Resources, and the result is shown through its string form.
                            val duration =
                                ModuleTypeKeys.cardActionHelper.formatDuration(
                                    resources,
                                    item.data!!.currentActivity!!.duration
                                )
                            binding.detailsText.text = "$duration"
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.videoClickTag()
                        }
                        StringUtils.equals(
                            item.data!!.currentActivity!!.moduleType,
                            "Live Class"
                        ) -> {
                            // Live Class and Doubt Class share the video icon and the duration
                            // display, and differ only in their click tag.
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                            val duration =
                                ModuleTypeKeys.cardActionHelper.formatDuration(
                                    resources,
                                    item.data!!.currentActivity!!.duration
                                )
                            binding.detailsText.text = "$duration"
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.liveClassClickTag()
                        }
                        StringUtils.equals(
                            item.data!!.currentActivity!!.moduleType,
                            "Doubt Class"
                        ) -> {
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                            val duration =
                                ModuleTypeKeys.cardActionHelper.formatDuration(
                                    resources,
                                    item.data!!.currentActivity!!.duration
                                )
                            binding.detailsText.text = "$duration"
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.doubtClassClickTag()
                        }
                        StringUtils.equals(
                            item.data!!.currentActivity!!.moduleType,
                            "Lesson"
                        ) -> {
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_item)
                            binding.detailsText.text =
                                "${item.data!!.currentActivity!!.modulesComplete?.toInt() ?: 0}/${item.data!!.currentActivity!!.totalModules?.toInt() ?: 0} Activities"
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.lessonClickTag()
                        }
                        StringUtils.equals(
                            item.data!!.currentActivity!!.moduleType,
                            "Assignment"
                        ) -> {
                            // Assignments hide the details line entirely, which is why the section
                            // label above omits its separator for them.
                            binding.detailsText.visibility = View.GONE
                            moduleIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.assignment_module_icon)
                            bundle.clickTag = ModuleTypeKeys.cardActionHelper.assignmentClickTag()
                        }
                    }

                    // The click listener captures the bundle built in this call and replaces any
                    // listener from an earlier successful bind.
                    binding.continueLayout.setOnClickListener {
                        clickListener.onModuleClicked(bundle)
                    }

                }

            }
        }

    }
}
