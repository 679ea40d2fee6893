/*
 * Holds a titled list of per-category cut-offs and a number, which Gson reads from the JSON key
 * "SNo", not "sNo".
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse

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
