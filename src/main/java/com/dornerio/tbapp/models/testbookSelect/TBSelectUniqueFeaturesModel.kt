package com.dornerio.tbapp.models.testbookSelect

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures

/**
 * The unique-features block of the select and skill pages, shown as one row of feature cards. The
 * select courses' features are what a select course gives (its live classes, its mentor, its
 * doubts answered, as the select onboarding names them); the skill page's numbered feature art is
 * in no file, so its row holds no card.
 */
data class TBSelectUniqueFeaturesModel(val isSkillCourse: Boolean, val features: List<Any> = emptyList()) {
    companion object {
        private val SELECT_FEATURES = listOf(
            TBSelectUniqueFeatures(R.drawable.ic_select_live_course, R.string.select_onboarding_live_sub_heading),
            TBSelectUniqueFeatures(R.drawable.ic_personal_mentor, R.string.select_onboarding_mentor_sub_heading),
            TBSelectUniqueFeatures(R.drawable.ic_quick_nav_doubts, R.string.select_onboarding_doubts_sub_heading)
        )

        /** The block as a single row, for the select page or the skill page. */
        fun getUniqueFeaturesSectionInSingleObject(isSkillCourse: Boolean): List<Any> =
            listOf(TBSelectUniqueFeaturesModel(isSkillCourse, if (isSkillCourse) emptyList() else SELECT_FEATURES))
    }
}
