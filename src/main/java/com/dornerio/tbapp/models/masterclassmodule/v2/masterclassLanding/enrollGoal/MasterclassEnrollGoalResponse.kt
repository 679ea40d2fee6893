package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.enrollGoal

import androidx.annotation.Keep

/** The server's answer to enrolling the student in a goal's masterclasses. */
@Keep
data class MasterclassEnrollGoalResponse(
    val success: Boolean? = null,
    val message: String? = null
)
