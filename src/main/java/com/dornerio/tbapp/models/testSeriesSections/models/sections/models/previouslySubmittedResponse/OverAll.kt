/*
 * Overall cut-off block holding a title, the CutOff entries and a serial number read from the
 * capitalised key "SNo".
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OverAll(
    @SerializedName("cutOffs")
    val cutOffs: List<CutOff>,
    @SerializedName("SNo")
    val sNo: Int,
    @SerializedName("title")
    val title: String
)
