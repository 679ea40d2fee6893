package com.dornerio.tbapp.models.testSeriesSections.models

import com.google.gson.annotations.SerializedName

/**
 * A test series the student opened last; its sections screen opens by id.
 */
data class LatestTestSeries(
    @SerializedName("_id")
    val id: String = ""
)
