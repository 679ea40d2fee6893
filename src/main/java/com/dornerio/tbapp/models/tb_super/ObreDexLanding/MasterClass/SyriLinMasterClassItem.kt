package com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/**
 * The live series section of a goal page: headings and icon, the series cards, the tag filters,
 * and whether plan prices show per month (when the goal hides the entire price).
 */
data class SyriLinMasterClassItem(
    val heading: String,
    val subHeading: String,
    var masterClassList: List<Any>,
    var tagsList: List<TagStats>?,
    val imageUrl: String,
    val shouldShowPerMonthInCTA: Boolean = false
)
