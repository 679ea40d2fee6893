package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** A section title row (a string resource); skill courses show it in their own style. */
data class LiveSectionTitleView(@StringRes val titleRes: Int, val isSkillCourse: Boolean = false)
