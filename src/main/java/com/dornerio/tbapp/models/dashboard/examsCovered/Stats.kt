package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * A missing studentCount gives null, which differs from zero.
 */
@Keep
data class Stats(
    @SerializedName("studentCount")
    val studentCount: Int?
)
