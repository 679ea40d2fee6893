/*
 * Maps the id and name keys of a JSON object to nullable strings, decoded by Gson.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subject(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?
)
