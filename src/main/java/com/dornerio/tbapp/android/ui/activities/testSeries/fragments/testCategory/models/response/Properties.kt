package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * availFrom, availTill and colorHex stay raw Strings. Nothing here parses them into dates or
 * colours.
 */
@Keep
data class Properties(
    @field:`ak$f`("availFrom")
    val availFrom: String,
    @field:`ak$f`("availTill")
    val availTill: String,
    @field:`ak$f`("colorHex")
    val colorHex: String,
    @field:`ak$f`("course")
    val course: Course,
    @field:`ak$f`("iconUrl")
    val iconUrl: String,
    @field:`ak$f`("name")
    val name: String,
    @field:`ak$f`("primaryCategory")
    val primaryCategory: PrimaryCategory,
    @field:`ak$f`("primaryExam")
    val primaryExam: PrimaryExam
)
