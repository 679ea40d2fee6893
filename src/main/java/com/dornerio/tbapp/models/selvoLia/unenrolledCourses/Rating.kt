/*
 * Pairs two nullable Double values that Gson reads from the JSON keys actual and value.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Rating(
        @SerializedName("actual") val actual: Double?,
        @SerializedName("value") val value: Double?
)
