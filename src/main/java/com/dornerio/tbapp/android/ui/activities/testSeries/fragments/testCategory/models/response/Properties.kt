/*
 * Gson model of a test series' descriptive properties: name, icon URL, colour hex string,
 * availability window, course, and references to its primary category and primary exam.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.Course
import com.google.gson.annotations.SerializedName

@Keep
data class Properties(
    @field:SerializedName("availFrom")
    val availFrom: String,
    @field:SerializedName("availTill")
    val availTill: String,
    @field:SerializedName("colorHex")
    val colorHex: String,
    @field:SerializedName("course")
    val course: Course,
    @field:SerializedName("iconUrl")
    val iconUrl: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("primaryCategory")
    val primaryCategory: PrimaryCategory,
    @field:SerializedName("primaryExam")
    val primaryExam: PrimaryExam
)
