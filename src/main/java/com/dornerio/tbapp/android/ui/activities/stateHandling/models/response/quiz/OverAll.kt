/*
 * Holds a titled, numbered list of CutOff entries; the capitalised JSON key "SNo" fills sNo.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OverAll(
    @SerializedName("cutOffs") val cutOffs: List<CutOff>,
    @SerializedName("SNo") val sNo: Int,
    @SerializedName("title") val title: String
)
