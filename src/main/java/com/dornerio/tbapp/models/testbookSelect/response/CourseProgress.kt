/*
 * Pairs a count of completed modules with a total module count, each read from the JSON key of the
 * same name.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseProgress(
    @SerializedName("modulesCompleted") val modulesCompleted: Int?,
    @SerializedName("totalModules") val totalModules: Int?
)
