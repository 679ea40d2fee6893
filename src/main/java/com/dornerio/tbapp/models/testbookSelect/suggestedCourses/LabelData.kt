package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The label a course card shows (e.g. "Starts in 2 days"): its text, the condition it stands for
 * ("starts-in", "seats-left", ...), and the background drawable the app picks from the condition.
 */
@Keep
data class LabelData(
    @SerializedName("condition")
    var condition: String = "",
    @SerializedName("label")
    var label: String? = null,
    var background: Int? = null
)
