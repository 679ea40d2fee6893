package com.dornerio.tbapp.models.velviRa

/**
 * The title block of a skill course page: logo, title, rating and the tags shown beside it
 * (each with its text and its colour as "#RRGGBB").
 */
data class SkillCourseTitleInfo(
    val title: String?,
    val courseLogo: String?,
    val rating: String?,
    val extraTags: List<Tag>?
) {
    data class Tag(
        val title: String?,
        val color: String?
    )
}
