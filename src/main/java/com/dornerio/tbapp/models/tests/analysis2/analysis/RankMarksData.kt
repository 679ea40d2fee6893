/*
 * Pairs a rank with its marks, plus an optional count and per value, all read from JSON.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RankMarksData(
        @SerializedName("count") var count: Int?,
        @SerializedName("marks") var marks: Double,
        @SerializedName("per") var per: Double?,
        @SerializedName("rank") var rank: Int
)
