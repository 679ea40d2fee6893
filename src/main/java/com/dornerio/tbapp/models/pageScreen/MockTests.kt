package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many mock tests the passes hold, with its label. */
@Keep
data class MockTests(
    @SerializedName("count")
    val count: String?,
    @SerializedName("title")
    val title: String?
)
