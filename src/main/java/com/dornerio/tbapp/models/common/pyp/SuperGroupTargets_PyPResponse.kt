package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Same shape as PypTrendingExamsResponse. The targets list and its entries may both be null.
 */
@Keep
data class SuperGroupTargets_PyPResponse(
    @`ak$f`("curTime")
    var curTime: String?,
    @`ak$f`("data")
    var `data`: Data?,
    @`ak$f`("message")
    var message: String?,
    @`ak$f`("success")
    var success: Boolean?
) {
    @Keep
    data class Data(
        @`ak$f`("targets")
        var targets: List<Target?>?
    )
}
