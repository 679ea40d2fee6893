/*
 * Holds one set of test-result figures that Gson decodes from JSON, with each property bound to
 * its JSON key through SerializedName.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing a class that Gson reads by reflection. Every
 * field is a nullable Int, so a missing or null key gives null rather than zero.
 */
@Keep
data class DraroTo(
        @SerializedName("accuracy") val accuracy: Int?,
        @SerializedName("correct") val correct: Int?,
        @SerializedName("incorrect") val incorrect: Int?,
        @SerializedName("marks") val marks: Int?,
        @SerializedName("partial") val partial: Int?,
        @SerializedName("rank") val rank: Int?,
        @SerializedName("skipped") val skipped: Int?,
        @SerializedName("speed") val speed: Int?,
        @SerializedName("timeTaken") val timeTaken: Int?,
        @SerializedName("totalMarks") val totalMarks: Int?,
        @SerializedName("totalStudents") val totalStudents: Int?
)
