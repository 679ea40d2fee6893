/*
 * Holds an instructor's id, name and two biography texts, filled by Gson from JSON keys of the
 * same names.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Instructor(
    @SerializedName("fullBio")
    val fullBio: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("shortBio")
    val shortBio: String?
)
