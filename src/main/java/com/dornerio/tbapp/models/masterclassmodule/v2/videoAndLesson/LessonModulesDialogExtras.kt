/*
 * Holds the arguments for a lesson modules dialog and turns them into a Bundle keyed by the
 * companion's constants. The nullable goal and group tag fields are still placed in the bundle,
 * holding null values rather than being left out. The masterclass id and name default to empty
 * strings.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson

import androidx.annotation.Keep
import androidx.core.os.bundleOf

@Keep
data class LessonModulesDialogExtras(
    val lessonId: String,
    val lessonName: String,
    val currentEntityID: String,
    val parentType: String,
    val masterclassId: String = "",
    val masterclassName: String = "",
    val goalId: String? = null,
    val goalTitle: String? = null,
    val groupTagID: String? = null,
    val groupTagName: String? = null,
    val isDalteVia: Boolean,
    val isSkillCourse: Boolean,
    val isFutureMasterclass: Boolean
) {

    companion object {
        const val LESSON_ID = "lessonId"
        const val LESSON_NAME = "lessonName"
        const val CURRENT_ENTITY_ID = "currentEntityID"
        const val PARENT_TYPE = "parentType"
        const val MASTERCLASS_ID = "masterclassId"
        const val MASTERCLASS_NAME = "masterclassName"
        /**
         * The constant name IS_SUPER differs from its key "isDalteVia", so readers must fetch the
         * flag through this constant rather than a key built from its name.
         */
        const val IS_SUPER = "isDalteVia"
        /**
         * This key is spelled goalID while the property is goalId, so any lookup must use the
         * constant.
         */
        const val GOAL_ID = "goalID"
        const val GOAL_TITLE = "goalTitle"
        const val GROUP_TAG_ID = "groupTagID"
        const val GROUP_TAG_NAME = "groupTagName"
        const val IS_SKILL_COURSE = "isSkillCourse"
        const val IS_FUTURE_MASTERCLASS = "isFutureMasterclass"
    }

    /**
     * bundleOf stores each value according to its runtime type, here Strings and Booleans, and
     * keeps a null value under its key.
     */
    fun getParamsAsBundle() = bundleOf(
        LESSON_ID to lessonId,
        LESSON_NAME to lessonName,
        CURRENT_ENTITY_ID to currentEntityID,
        PARENT_TYPE to parentType,
        MASTERCLASS_ID to masterclassId,
        MASTERCLASS_NAME to masterclassName,
        IS_SUPER to isDalteVia,
        GOAL_ID to goalId,
        GOAL_TITLE to goalTitle,
        GROUP_TAG_ID to groupTagID,
        GROUP_TAG_NAME to groupTagName,
        IS_SKILL_COURSE to isSkillCourse,
        IS_FUTURE_MASTERCLASS to isFutureMasterclass
    )

}
