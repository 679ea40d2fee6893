/*
 * Maps video player events onto a video view: errors become a load failure, and state changes
 * drive buffering, readiness, the progress timer and the end-of-video flow. The view's stored
 * playbackState still holds the previous state while the transitions are checked.
 */
package app.peltedor.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import player.VideoPlayer
import com.google.android.exoplayer2.video.VideoSize

internal class PlayerListener(private val peltedorView: PeltedorVideoView) : VideoPlayer.EventListener {

    override fun onPlayerError(error: PlayerError) {
        peltedorView.onLayerLoadFail()
    }

    // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended.
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Ready to buffering (3 to 2) calls onBufferStart; 2 to 3 calls onBufferEnd; 1 to 3
        // reports the duration and starts the timer 200 ms later.
        when (playbackState) {
            2 -> {
                if (peltedorView.playbackState == 3) {
                    peltedorView.onBufferStart()
                }
            }
            3 -> {
                if (peltedorView.playbackState == 2) {
                    peltedorView.onBufferEnd()
                }
                if (peltedorView.playbackState == 1) {
                    peltedorView.onVideoReady(peltedorView.player?.duration()?.toInt())
                    peltedorView.run {
                        timerHandler.postDelayed(timerRunnable, 200)
                    }
                }
            }
            4 -> {
                peltedorView.run {
                    timerHandler.removeCallbacks(timerRunnable)
                    peltedorView.replayLayout.visibility = View.VISIBLE
                    // After the video ends, the replay layout shows, and 2 seconds later the view
                    // advances by itself through onNextClicked(false).
                    postScreenTimeoutHandler.postDelayed(
                        { onNextClickTimeout() },
                        2000
                    )
                }
            }
        }
        // This is stored last so the checks above compare against the previous state.
        peltedorView.playbackState = playbackState
    }

    private fun onNextClickTimeout() {
        peltedorView.onNextClicked(false)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Only the first reported size is kept and triggers a relayout; later changes are ignored.
        if (peltedorView.videoSize == null) {
            peltedorView.videoSize = videoSize
            peltedorView.videoView.requestLayout()
        }
    }

    override fun onRenderedFirstFrame() {
        peltedorView.thumbnailView.animate()
            .alpha(0f)
            .setDuration(200)
            .setListener(FadeOutListener(peltedorView))
    }

    class FadeOutListener(private val peltedorView: PeltedorVideoView) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            peltedorView.thumbnailView.visibility = View.GONE
            // Alpha returns to 1 so the thumbnail is fully opaque if it is shown again.
            peltedorView.thumbnailView.alpha = 1f
        }
    }
}
