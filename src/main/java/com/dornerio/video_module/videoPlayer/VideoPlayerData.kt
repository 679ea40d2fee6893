package com.dornerio.video_module.videoPlayer

/** A stream to play: its m3u8, the video's size, where to start (ms), whether it is live, its length. */
data class VideoPlayerData(
    val m3u8: String? = null,
    val height: Int = 0,
    val width: Int = 0,
    val startPosition: Long = 0,
    val isLive: Boolean = false,
    val duration: Long = 0,
)
