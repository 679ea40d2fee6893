package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both counts are nullable Ints, so a missing value is distinct from zero.
 */
@Keep
data class Stats(
    @`ak$f`("popularity")
    var popularity: Int?,
    @`ak$f`("studentCount")
    var studentCount: Int?
)
