package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks for a call-back from a lesson of a course or a masterclass series; pageInfo names the page
 * it was asked from.
 */
@Keep
data class RequestCallbackRequestModel(
    @SerializedName("lessonId")
    val lessonId: String,
    @SerializedName("courseId")
    val courseId: String?,
    @SerializedName("pageInfo")
    val pageInfo: PageInfo
) {
    @Keep
    data class PageInfo(
        @SerializedName("seriesId")
        val seriesId: String?,
        @SerializedName("page")
        val page: String
    )
}
