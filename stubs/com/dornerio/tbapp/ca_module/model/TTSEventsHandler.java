// Stand-in for the news reader (the device's text-to-speech with its media player, not available
// here): it keeps which card is being read and whether the pager is being swiped, and reads
// nothing aloud. Starting or stopping reports back through the same callbacks the reader uses.
package com.dornerio.tbapp.ca_module.model;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.List;

public abstract class TTSEventsHandler {

    protected final Context context;
    protected final List<Object> notes;
    public int currentNoteNum;
    public boolean swap;
    public MediaPlayer mediaPlayer;
    public boolean isMediaLoading;
    public boolean isTtsInit;

    public TTSEventsHandler(Context context, List<Object> notes, int startPos) {
        this.context = context;
        this.notes = notes;
        this.currentNoteNum = startPos;
    }

    public void setSwap(boolean swap) {
        this.swap = swap;
    }

    /** True when the pager's page changed by a swipe, so the reader follows it. */
    public boolean listenForSwap() {
        return swap;
    }

    /** Starts reading at the card at pos. */
    public void beginYo(int pos) {
        playANote(pos);
    }

    /** Reads the card at pos; with no voice here the card is reported as started and stopped. */
    public void playANote(int pos) {
        currentNoteNum = pos;
        OnNewsInitialized(pos);
        stoppedPlayingOneNote(pos);
    }

    public void stopMediaPlayingCompletely(boolean showNotif) {
        onMediaPlayingStopped(currentNoteNum, showNotif);
    }

    public abstract void onNewsProgressChanged(int toPos, int from, int totFrom, int to, int totTo, MediaPlayerData mediaPlayerData);

    public abstract void onSwipedNote(int toPos);

    public abstract void onPlayingNewsDataChanged(MediaPlayerData mediaPlayerData);

    protected abstract void onPlayingNewsStatusChanged(int pos, int status, boolean showNotif);

    public abstract void onPreviousNoteFinished(int pos, boolean showNotif);

    public abstract void stoppedPlayingOneNote(int pos);

    public abstract void OnNewsInitialized(int pos);

    public abstract void onMediaPlayingStopped(int pos, boolean showNotif);

    public abstract void onPlayerInit();

    public abstract void onSomeExceptionsEncountered(String str);

    public abstract void onSomeErrorEncountered(String str);
}
