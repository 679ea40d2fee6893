package com.dornerio.tbapp.models.tests.draroTo

import com.google.gson.annotations.SerializedName

/**
 * A test's mini analysis as the server sends it: its data holds the attempt's summary (DraroTo).
 */
data class DraroToResponse(
    @SerializedName("data")
    val data: Data
)
