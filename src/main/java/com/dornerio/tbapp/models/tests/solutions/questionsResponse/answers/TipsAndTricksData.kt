/*
 * Gson model describing a video by ids, URL, m3u8 field, hosting medium and a Long duration.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so a parsed object can be edited in place; all string fields are
 * nullable.
 */
@Keep
data class TipsAndTricksData(
    @SerializedName("videoId")
    var videoId: String? = "",

    @SerializedName("url")
    var url: String? = "",

    @SerializedName("duration")
    var duration: Long = 0,

    @SerializedName("hostingMedium")
    var hostingMedium: String? = "",

    @SerializedName("m3u8")
    var m3u8: String? = "",

    @SerializedName("ytid")
    var ytid: String? = ""
)
