/*
 * Maps the live-videos answer: a success flag and an optional Data holding the Video list.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam's live videos (api/v1/target/{examId}/live-videos). */
@Keep
data class LiveVideoResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Either level may be null when its key is absent.
     */
    @Keep
    data class Data(
        @SerializedName("videos")
        val videos: List<Video>? = null
    )
}
