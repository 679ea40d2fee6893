package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The pitches an educator is marketed with ("selections", ...): a count and its heading each. */
@Keep
data class GoalFacultyMarketingProperties(
    @SerializedName("pitch")
    val pitch: List<Pitch>? = null
) {
    @Keep
    data class Pitch(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("count")
        val count: String? = null,
        @SerializedName("heading")
        val heading: String? = null
    )
}
