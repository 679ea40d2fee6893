package com.dornerio.tbapp.models.velviRa

import androidx.annotation.StringRes

/** The title row above a course's free demo lessons (a string resource), with its view-all link. */
data class FreeDemoTitle(
    @StringRes val title: Int,
    val showViewAll: Boolean = false,
    val isSkillCourse: Boolean = false
)
