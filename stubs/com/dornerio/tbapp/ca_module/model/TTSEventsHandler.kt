// Stand-in for the news reader (the device's text-to-speech with its media player, not available
// here): it keeps which card is being read and whether the pager is being swiped, and reads
// nothing aloud. Starting or stopping reports back through the same callbacks the reader uses.
package com.dornerio.tbapp.ca_module.model

import android.content.Context
import android.media.MediaPlayer

abstract class TTSEventsHandler(
    protected val context: Context,
    protected val notes: List<Any>,
    startPos: Int
) {
    var currentNoteNum: Int = startPos
        protected set
    var swap: Boolean = false
    var mediaPlayer: MediaPlayer? = null
        protected set
    var isMediaLoading: Boolean = false
        protected set

    /** Starts reading at the card at [pos]. */
    fun beginYo(pos: Int) {
        playANote(pos)
    }

    /** Reads the card at [pos]; with no voice here the card is reported as started and stopped. */
    fun playANote(pos: Int) {
        currentNoteNum = pos
        OnNewsInitialized(pos)
        stoppedPlayingOneNote(pos)
    }

    fun stopMediaPlayingCompletely(showNotif: Boolean) {
        onMediaPlayingStopped(currentNoteNum, showNotif)
    }

    abstract fun onNewsProgressChanged(toPos: Int, from: Int, totFrom: Int, to: Int, totTo: Int, mediaPlayerData: MediaPlayerData?)
    abstract fun onSwipedNote(toPos: Int)
    abstract fun onPlayingNewsDataChanged(mediaPlayerData: MediaPlayerData?)
    protected abstract fun onPlayingNewsStatusChanged(pos: Int, status: Int, showNotif: Boolean)
    abstract fun onPreviousNoteFinished(pos: Int, showNotif: Boolean)
    abstract fun stoppedPlayingOneNote(pos: Int)
    abstract fun OnNewsInitialized(pos: Int)
    abstract fun onMediaPlayingStopped(pos: Int, showNotif: Boolean)
    abstract fun onPlayerInit()
    abstract fun onSomeExceptionsEncountered(str: String?)
    abstract fun onSomeErrorEncountered(str: String?)
}
