package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.postSelectedGroupTag

import androidx.annotation.Keep

/** The server's answer to saving the student's chosen masterclass grouping. */
@Keep
data class MasterclassSelectedGroupTagResponse(
    val success: Boolean? = null,
    val message: String? = null
)
