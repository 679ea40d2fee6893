package com.dornerio.tbapp.models.nps

/**
 * What the NPS sheet starts with: the score the student tapped, the kind of survey and its goal.
 */
data class NPSStartParams(
    val ratingSCore: Int = -1,
    val npsType: String = "",
    val goalId: String = ""
)
