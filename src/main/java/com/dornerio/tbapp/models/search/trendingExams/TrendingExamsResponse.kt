package com.dornerio.tbapp.models.search.trendingExams

import com.google.gson.annotations.SerializedName

/**
 * The popular targets. Data is null when the server sends none.
 */
data class TrendingExamsResponse(
    @SerializedName("data")
    val data: TrendingExamsData?
)
