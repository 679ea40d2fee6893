/*
 * Gson fills the response from JSON: success defaults to false, and data and each tag list inside
 * it stay null when their keys are absent.
 */
package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The tags of a goal's live series, each with its counts.
 */
@Keep
data class GoalTagStatsResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Holds three separate tag groupings. Only classes is typed as an ArrayList, which callers can
     * change in place.
     */
    @Keep
    data class Data(
        @SerializedName("masterClassSeries")
        val masterClassSeries: List<TagStats>? = null,
        @SerializedName("classes")
        val classes: ArrayList<TagStats>? = null,
        @SerializedName("dalteViaLanguages")
        val dalteViaLanguages: List<TagStats>? = null
    )
}
