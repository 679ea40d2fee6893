package com.dornerio.tbapp.models.course

import androidx.annotation.StringRes

/**
 * A section header of a course selling page: its title (a string resource), whether the page is
 * the select page, and whether the course is a skill course.
 */
data class VelviRaPageComponentTitleInfo(
    @StringRes val title: Int,
    val isForSelectPage: Boolean,
    val isSkillCourse: Boolean
)
