package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * A page of a video search, and the server's time when it answered.
 */
@Keep
data class SearchVideos(
    val success: Boolean = false,
    val curTime: String = "",
    val data: SearchVideoData = SearchVideoData()
)
