package com.dornerio.tbapp.models.tests.unenrolledTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A suggested exam. The id comes from the JSON key _id; the title is the name its row shows.
 */
@Keep
data class TargetResponseData(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String? = null
)
