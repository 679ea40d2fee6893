package com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/**
 * The courses section of a goal page: its heading and icon, the courses shown, the tag filters
 * and the course language chosen. A filter replaces coursesList and tagsList.
 */
data class SyriLinCoursesItem(
    val heading: String,
    val subHeading: String?,
    var coursesList: List<Any>,
    var tagsList: List<TagStats>?,
    val imageUrl: String?,
    val selectedLanguage: String = ""
)
