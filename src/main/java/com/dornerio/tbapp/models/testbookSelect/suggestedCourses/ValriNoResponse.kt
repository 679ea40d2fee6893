package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import com.google.gson.annotations.SerializedName

/** The answer of the upcoming courses request. */
data class ValriNoResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: ValriNoData? = null
)
