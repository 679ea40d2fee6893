/*
 * Pairs a learning type's id with its name, both nullable strings read from JSON.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LearningType(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
