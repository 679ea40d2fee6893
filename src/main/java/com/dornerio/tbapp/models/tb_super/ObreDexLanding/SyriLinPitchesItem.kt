package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem

/**
 * The pitch numbers of a goal page with the exams it covers, the pass promotion (and its mock
 * test count) and whether the join button shows.
 */
data class SyriLinPitchesItem(
    val title: String,
    val subscriptionProgress: String?,
    val pitchesList: List<ProductPitchesNumber>,
    val currGoalFullName: String,
    val pitchTitle: String,
    val goalTargets: TargetListItem?,
    val showPassPitch: Boolean?,
    val mockTestCount: String?,
    val showEntirePrice: Boolean,
    var showJoinButton: Boolean = true
) {
    /** The goal the pitches are of (the repository puts the goal's id in currGoalFullName). */
    val goalId: String get() = currGoalFullName
    val goalName: String get() = title
}
