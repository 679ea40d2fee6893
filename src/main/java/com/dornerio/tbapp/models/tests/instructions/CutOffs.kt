/*
 * Groups cut-off data: an overall cut-off, whether sectional cut-offs are absent, and whether the
 * admin was notified; all nullable.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOffs(
    @SerializedName("isAdminNotified")
    val isAdminNotified: Boolean?,
    @SerializedName("isSectionalCutOffsAbsent")
    val isSectionalCutOffsAbsent: Boolean?,
    @SerializedName("overAll")
    val overAll: OverAll?
)
