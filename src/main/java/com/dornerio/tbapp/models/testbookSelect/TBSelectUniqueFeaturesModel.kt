package com.dornerio.tbapp.models.testbookSelect

/** The unique-features block of the select and skill pages, shown as one row. */
data class TBSelectUniqueFeaturesModel(val isSkillCourse: Boolean) {
    companion object {
        /** The block as a single row, for the select page or the skill page. */
        fun getUniqueFeaturesSectionInSingleObject(isSkillCourse: Boolean): List<Any> =
            listOf(TBSelectUniqueFeaturesModel(isSkillCourse))
    }
}
