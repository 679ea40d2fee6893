package com.dornerio.tbapp.models.search.trendingExams

import com.dornerio.tbapp.models.common.Target
import com.google.gson.annotations.SerializedName

/**
 * The targets of one trending-exams row. Targets may be null.
 */
data class TrendingExamsData(
    @SerializedName("targets")
    val targets: ArrayList<Target>?
)
