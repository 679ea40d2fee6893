/*
 * Wraps the overall cut-off block with two boolean flags; Gson builds the nested OverAll object
 * from the "overAll" key.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOffs(
    @SerializedName("isAdminNotified") val isAdminNotified: Boolean,
    @SerializedName("isSectionalCutOffsAbsent") val isSectionalCutOffsAbsent: Boolean,
    @SerializedName("overAll") val overAll: OverAll
)
