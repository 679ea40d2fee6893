package com.dornerio.tbapp.models.misc

import com.google.android.exoplayer2.drm.DrmSessionManager

/** An opened DRM session for downloading a video, with the video's id and the bit rate to fetch. */
data class DrmSessionManagerResponse(
    val videoId: String,
    val bitRate: Int,
    val drmSessionManager: DrmSessionManager? = null
)
