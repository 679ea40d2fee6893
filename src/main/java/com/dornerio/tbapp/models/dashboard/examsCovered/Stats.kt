/*
 * Gson model of a super group's stats, holding only studentCount.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Stats(
    @SerializedName("studentCount")
    val studentCount: Int?
)
