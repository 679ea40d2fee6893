package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Every field is nullable, so callers must handle any of them being absent.
 */
@Keep
data class PypTrendingExamsResponse(
    @`ak$f`("curTime")
    var curTime: String?,
    @`ak$f`("data")
    var data: TrendingExamsData?,
    @`ak$f`("message")
    var message: String?,
    @`ak$f`("success")
    var success: Boolean?
) {
    @Keep
    data class TrendingExamsData(
        @`ak$f`("targets")
        var targets: List<Target?>?
    )
}
