/*
 * Pairs two flags with the OverAll block, which holds the per-category CutOff list; Gson builds
 * these nested objects while it reads this one.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOffs(
    @SerializedName("isAdminNotified")
    val isAdminNotified: Boolean,
    @SerializedName("isSectionalCutOffsAbsent")
    val isSectionalCutOffsAbsent: Boolean,
    @SerializedName("overAll")
    val overAll: OverAll
)
