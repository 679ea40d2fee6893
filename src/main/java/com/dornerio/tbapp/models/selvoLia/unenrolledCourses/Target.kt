/*
 * Describes a target with an id, a title and a primary flag, decoded by Gson.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key _id is mapped onto the Kotlin property id.
 */
@Keep
data class Target(
        @SerializedName("_id") val id: String?,
        @SerializedName("isPrimary") val isPrimary: Boolean?,
        @SerializedName("title") val title: String?
)
