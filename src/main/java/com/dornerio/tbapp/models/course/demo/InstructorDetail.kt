package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
@Keep
data class InstructorDetail(
    @SerializedName("id") val id: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("name") val name: String?

)
