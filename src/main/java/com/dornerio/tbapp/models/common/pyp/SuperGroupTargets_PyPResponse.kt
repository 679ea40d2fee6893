/*
 * Gson model of a response that carries status fields and a nullable list of targets, the same
 * shape as the trending-exams response.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuperGroupTargets_PyPResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var `data`: Data?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("targets")
        var targets: List<Target?>?
    )
}
