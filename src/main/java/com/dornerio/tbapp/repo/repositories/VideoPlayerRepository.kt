package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.video_module.videoPlayer.VideoPlayerData

/** What the common video screen plays, from its bundle: the stream of a hosted video. */
class VideoPlayerRepository {
    fun fetchVideoPlayerData(videoPlayerBundle: VideoPlayerBundle): VideoPlayerData =
        VideoPlayerData(m3u8 = videoPlayerBundle.m3u8.ifEmpty { videoPlayerBundle.url })
}
