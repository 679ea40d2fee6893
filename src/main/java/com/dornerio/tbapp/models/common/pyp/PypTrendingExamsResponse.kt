/*
 * Gson model of a trending-exams response that wraps a nullable list of targets together with
 * status fields.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PypTrendingExamsResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: TrendingExamsData?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
) {
    /**
     * Both the list and each of its elements may be null, so callers must check both.
     */
    @Keep
    data class TrendingExamsData(
        @SerializedName("targets")
        var targets: List<Target?>?
    )
}
