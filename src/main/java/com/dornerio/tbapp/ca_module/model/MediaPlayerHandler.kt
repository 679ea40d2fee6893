package com.dornerio.tbapp.ca_module.model

import android.media.MediaPlayer

/**
 * The media player that the news reader plays its notes through, shared by the readers that the
 * news screen builds one after another. The screen releases it when it closes.
 */
object MediaPlayerHandler {

    private var mediaPlayer: MediaPlayer? = null

    /** The shared player; a new one when there is none (none yet, or released). */
    @JvmStatic
    fun getMediaPlayer(): MediaPlayer = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }

    @JvmStatic
    fun releaseMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
