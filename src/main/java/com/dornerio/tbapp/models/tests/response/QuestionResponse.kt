/*
 * Saved answer state for one entry of TestResponses.data, with language, marked option(s), time,
 * bookmark flag and section.
 */
package com.dornerio.tbapp.models.tests.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin defaults here, so a missing key leaves sectionNumber 0 and multiMarkedOptions
 * null.
 */
@Keep
data class QuestionResponse(
        @SerializedName("lang")
        var lang: String?,
        @SerializedName("markedOption")
        var markedOption: String?,
        @SerializedName("time")
        var time: Int?,
        @SerializedName("isBookmarked")
        var isBookmarked:Boolean?,
        @SerializedName("sectionNumber")
        var sectionNumber: Int = 1,
        @SerializedName("multiMarkedOptions")
        var multiMarkedOptions: List<String> = mutableListOf()
) {

}
