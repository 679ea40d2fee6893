package com.dornerio.tbapp.models.testbookSelect.LiveCoaching

import com.dornerio.tbapp.models.testbookSelect.response.CourseProgress
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class LiveCoaching {
    var id = ""
    var titles = ""
    var courseLogo = ""
    var instructor: String = ""
    var languageInfo: String = ""
    var courseProgress: CourseProgress? = null
    var moduleList = ArrayList<Any>()
    var startDate = ""
    var state = ""
    var goalId = ""
    var goalTitle = ""
    var isFree = false
    var isSkillCourse = false
    var isForWeldaFen = false

    // the live class card of "my classes": the class, when it runs, its test and webinar
    var name = ""
    var subTitle = ""
    var label = ""
    var timeStamp: String? = null
    var thumbUrl: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var currentTime = 0L
    var firstCard: Boolean? = null
    var testName = ""
    var testId: String? = null
    var testSlug = ""
    var packageSlug = ""
    var packageId = ""
    var viewType = ""
    var metaData: Any? = null
    var verificationMsg = ""
    var testToBeStartsAt = ""
    var isPreWatch: Boolean? = null
    var isJoinDirectly: Boolean? = null
    var isMarkAttendance = false
    var isTestAvailable: Boolean? = null
    var isWebinarAvailable: Boolean? = null

    companion object {
        const val STATE_COURSE_ONGOING = "course_ongoing"
        const val STATE_COURSE_COMPLETED = "course_completed"
        const val STATE_COURSE_NOT_STARTED = "course_not_started"
    }

    /**
     * A coaching always equals itself. Otherwise equality looks only at moduleList: it is true
     * only when both lists have the same size, the same class at each index, and at least one
     * ModuleItemViewType pair, with all such pairs sharing ids.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveCoaching) return false

        // When there are different number of modules, they are definitely different
        if (moduleList.size != other.moduleList.size) return false
        // Stays false unless at least one pair of module ids was compared
        var isSame = false
        moduleList.forEachIndexed { index, changedZalteTiaModule ->
            val oldZalteTiaModule = other.moduleList[index]

            // If the type of object is different, they have to be different.
            if (changedZalteTiaModule::class.qualifiedName != oldZalteTiaModule::class.qualifiedName) return false
            // Modules that are not ModuleItemViewType are matched by class alone and never set
            // isSame.
            if (changedZalteTiaModule is ModuleItemViewType && oldZalteTiaModule is ModuleItemViewType) {
                isSame = changedZalteTiaModule.id == oldZalteTiaModule.id
                if (!isSame) return isSame
            }
        }
        return isSame
    }

    override fun hashCode(): Int {
        // This folds the listed fields with the multiplier 31, and a null courseProgress
        // contributes 0.
        return ((((((id.hashCode() * 31 + titles.hashCode()) * 31 + courseLogo.hashCode()) * 31 + (courseProgress?.hashCode()
            ?: 0)) * 31 + moduleList.hashCode()) * 31 + startDate.hashCode()) * 31 + state.hashCode()) * 31 + isSkillCourse.hashCode()
    }
}
