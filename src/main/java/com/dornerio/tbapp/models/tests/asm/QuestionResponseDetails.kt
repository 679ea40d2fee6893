package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's answer to one question as sent to the server: the marked option (or options for a
 * multi-answer question), whether it is marked for review, its language and section, and the
 * seconds spent on it.
 */
@Keep
class QuestionResponseDetails {
    @SerializedName("markedOption")
    var markedOption: String = ""

    @SerializedName("multiMarkedOptions")
    var multiMarkedOptions: Array<String>? = null

    @SerializedName("bookmarked")
    var bookmarked: Boolean? = null

    /** The marked-for-review flag as read by the sectional test (false when unset). */
    val isBookmarked: Boolean get() = bookmarked == true

    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("sectionNumber")
    var sectionNumber: Int? = null

    @SerializedName("time")
    var time: Int = 0
}
