package com.dornerio.tbapp.models.videoPlayer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the common video screen plays: the video's url, where it is hosted ("Youtube" or a
 * stream), its m3u8 stream and, for YouTube, the video id.
 */
@Parcelize
data class VideoPlayerBundle(
    val url: String,
    val hostingMedium: String,
    val m3u8: String,
    val videoId: String
) : Parcelable
