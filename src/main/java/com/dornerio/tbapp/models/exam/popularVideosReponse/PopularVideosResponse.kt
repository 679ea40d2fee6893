package com.dornerio.tbapp.models.exam.popularVideosReponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.google.gson.annotations.SerializedName

/** An exam's recorded videos (prep strategy or all non-live ones). */
@Keep
data class PopularVideosResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("videos")
        val videos: List<Video>? = null
    )
}
