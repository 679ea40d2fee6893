package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * The videos page's response: the videos by category, and the server's time when it answered.
 */
@Keep
data class Videos(
    val success: Boolean = false,
    val curTime: String = "",
    val data: VideoData = VideoData()
)
