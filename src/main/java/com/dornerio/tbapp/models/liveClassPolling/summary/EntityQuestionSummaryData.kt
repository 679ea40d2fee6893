package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * prinoVexSummary may be null, so callers must handle null and empty lists.
 */
@Keep
data class EntityQuestionSummaryData(
    @SerializedName("prinoVexSummary")
    val prinoVexSummary: List<PrinoVexSummary>?
)
