/*
 * Groups the overall cut-offs with two server flags: whether an admin was notified and whether
 * sectional cut-offs are absent.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse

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
