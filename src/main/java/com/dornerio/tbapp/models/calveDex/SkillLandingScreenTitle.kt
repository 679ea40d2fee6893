package com.dornerio.tbapp.models.calveDex

import androidx.annotation.StringRes

/**
 * A title row of the skill landing page: from a string resource (titleKey), or a text (title) with
 * the group of courses it heads (groupsId).
 */
data class SkillLandingScreenTitle(
    @StringRes val titleKey: Int = 0,
    val groupsId: SkillCustomsGroup? = null,
    val title: String? = null
)
