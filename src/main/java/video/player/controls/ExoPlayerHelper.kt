/*
 * Holds at most one ExoPlayer at a time. It is created on the first play and dropped on release,
 * so a play after release builds a new one. The player reads through the app's cache data source
 * factory and, when drmSession is set beforehand, uses that session manager. Callbacks go to each
 * added listener in the order they were added. The connectionLost flag ties a pause on network
 * loss to a connection-back notice at the next ready state.
 */
package video.player.controls

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.downloads.AppComponent
import com.dornerio.tbapp.R
import com.dornerio.video_module.videoPlayer.EventScreenSizeChange
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import de.greenrobot.event.EventBus

/**
 * Plays one stream in the player view found under [view] (R.id.player_view), and reports the
 * player's state, size, errors and connection to the added listeners; play/pause goes out on the
 * event bus as [PlayPauseEvent].
 */
class ExoPlayerHelper(
    view: View?,
    fragmentManager: FragmentManager,
    private var videoData: VideoPlayerData,
    private val activity: FragmentActivity
) {
    /**
     * Looked up once; with a null view every call on the view does nothing, while the player still
     * works.
     */
    private val playerView: StyledPlayerView? = view?.findViewById(R.id.player_view)
    private var player: ExoPlayer? = null
    private val listeners = mutableListOf<PlayerEventListener>()
    /**
     * Remembered so that picture-in-picture can hide the controller and leaving it restores the
     * caller's choice.
     */
    private var controlsEnabled = true
    private var playbackSpeed = 1f
    private var connectionLost = false

    /** A protected download's session with its stored offline licence; the player takes its keys from it. */
    var drmSession: DrmSessionManager? = null

    fun setControlsEnabled(enabled: Boolean) {
        controlsEnabled = enabled
        playerView?.useController = enabled
    }

    fun setFullScreenEnabled(enabled: Boolean) {
        // Null removes the button listener. When a listener is set, each tap posts
        // EventScreenSizeChange with the fullscreen flag the view reports.
        playerView?.setFullscreenButtonClickListener(
            if (enabled) StyledPlayerView.FullscreenButtonClickListener { EventBus.getDefault().post(EventScreenSizeChange(it)) } else null
        )
    }

    fun addPlayerEventListener(listener: PlayerEventListener) {
        listeners.add(listener)
    }

    fun getVideoData(): VideoPlayerData = videoData

    fun getPlaybackState(): Int = player?.playbackState ?: Player.STATE_IDLE

    fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Starts the stream at [startPosition] ms; with [playWhenReady] false it only loads. */
    fun play(playWhenReady: Boolean, startPosition: Long) {
        // Without a stream URL nothing happens, not even player creation.
        val m3u8 = videoData.m3u8 ?: return
        val exoPlayer = player ?: createPlayer()
        // Setting the item with a position replaces any current one, so calling play again starts
        // over from startPosition.
        exoPlayer.setMediaItem(mediaItem(m3u8), startPosition)
        exoPlayer.prepare()
        // With false the player buffers until ready but stays paused.
        exoPlayer.playWhenReady = playWhenReady
    }

    /** Back from the background: plays on, or starts [m3u8] again at [position] after a release. */
    fun resume(m3u8: String, position: Long?) {
        val exoPlayer = player
        // A null player means release ran. The new URL is copied into videoData, and play builds a
        // new player starting at position or, if that is null, the data's startPosition. An
        // existing player simply continues.
        if (exoPlayer == null) {
            videoData = videoData.copy(m3u8 = m3u8)
            play(true, position ?: videoData.startPosition)
        } else {
            exoPlayer.play()
        }
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        // The view is detached first so it does not keep the released player, and clearing the
        // field makes the next play build a new one.
        playerView?.player = null
        player?.release()
        player = null
    }

    fun applyPlaybackSpeed() {
        player?.setPlaybackSpeed(playbackSpeed)
    }

    /** Playback stops while the network is gone; the listeners hear when it is back. */
    fun handleConnectionLost() {
        connectionLost = true
        player?.pause()
    }

    fun setPictureInPictureMode(isInPictureInPictureMode: Boolean) {
        // Controls show only when enabled and not in picture-in-picture, so leaving
        // picture-in-picture brings back the controlsEnabled setting.
        playerView?.useController = controlsEnabled && !isInPictureInPictureMode
    }

    /** The stream; a protected download's carries its Widevine licence (licence server, stored key set id). */
    private fun mediaItem(uri: String): MediaItem = MediaItem.Builder().setUri(uri).apply {
        videoData.licenseUrl?.let {
            setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(it).setKeySetId(videoData.keySetId).build())
        }
    }.build()

    /**
     * drmSession is read only here, when the player is created, so it must be set before the first
     * play to affect this player.
     */
    private fun createPlayer(): ExoPlayer =
        ExoPlayer.Builder(activity).setMediaSourceFactory(DefaultMediaSourceFactory(AppComponent[activity].cacheDataSourceFactory())
            .apply { drmSession?.let { session -> setDrmSessionManagerProvider { session } } })
            .build().also { exoPlayer ->
            player = exoPlayer
            playerView?.player = exoPlayer
            exoPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Connection-back fires once, before the state callback, and only at the first
                    // ready state after handleConnectionLost.
                    if (connectionLost && playbackState == Player.STATE_READY) {
                        connectionLost = false
                        listeners.forEach { it.onConnectionBack() }
                    }
                    listeners.forEach { it.onPlaybackStateChanged(playbackState) }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // The stored data keeps the latest decoded size, so getVideoData returns it.
                    videoData = videoData.copy(width = videoSize.width, height = videoSize.height)
                    listeners.forEach { it.onVideoSizeChanged(videoSize.width, videoSize.height) }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    EventBus.getDefault().post(PlayPauseEvent(isPlaying))
                }

                override fun onPlayerError(error: PlaybackException) {
                    // A network connection failure first calls onConnectionLost on the listeners;
                    // every error, network or not, then reaches onPlayerError with its message.
                    if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
                        listeners.forEach { it.onConnectionLost() }
                    }
                    listeners.forEach { it.onPlayerError(error.message) }
                }
            })
        }
}
