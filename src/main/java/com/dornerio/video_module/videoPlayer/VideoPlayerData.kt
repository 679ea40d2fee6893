package com.dornerio.video_module.videoPlayer

import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo

/**
 * A stream to play: its m3u8 (or, for playerType 2, a YouTube video id), the video's size, where
 * to start (ms), whether it is live, its length. The course video screen also sets the module's
 * video id, type and aspect, where to start (ms), how much may be skipped (ms) and, for a
 * DRM-protected recording, its DRM data (a protected download, its stored licence).
 */
data class VideoPlayerData(
    val m3u8: String? = null,
    val playerType: Int = 0,
    val height: Int = 0,
    val width: Int = 0,
    val startPosition: Long = 0,
    var isLive: Boolean = false,
    var duration: Long = 0,
) {
    var videoId: String? = null
    var videoAspectHeight: Int = 0
    var videoAspectWidth: Int = 0
    var entityType: String? = null
    var startAt: Long = 0
    var skipDuration: Long = 0
    var isDrm: Boolean = false
    var drmData: DrmInfo? = null
    /** A protected download's stored offline licence: its licence server and key set id. */
    var licenseUrl: String? = null
    var keySetId: ByteArray? = null
}
