package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The subjects of a course bundle, or of a video listing. */
@Keep
data class AllCourseSubjectResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: JsonObject? = null
)
