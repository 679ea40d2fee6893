package com.dornerio.tbapp.ca_module.model;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.core.text.HtmlCompat;

import com.dornerio.tbapp.models.pelvaZo.NewsCard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The news reader: reads the current-affairs notes aloud, one after another, from a start position.
 * Each note's text, as its card shows it, is synthesised by the text-to-speech engine into a file
 * and played through the shared media player (MediaPlayerHandler). While a note plays, the range of
 * its text being spoken is reported; when it ends the reader reports it and goes on to the next
 * note. Reading stops at the end of the notes, at a card that is not a note, on an error, or when
 * it is stopped. The callbacks are called on the main thread.
 */
public abstract class TTSEventsHandler {

    private static final String ENGINE = "com.google.android.tts";
    private static final int STATUS_PLAYING = 1;
    private static final long PROGRESS_INTERVAL_MS = 100;

    protected final Context context;
    protected final List<Object> notes;
    /** The position of the note being read, or loaded. */
    public int currentNoteNum;
    /** Set when the student swipes the pager; the reader then follows the swipe. */
    public boolean swap;
    /** The player that the note plays through; null until a note's audio is ready. */
    public MediaPlayer mediaPlayer;
    /** True from asking for a note until its audio plays. */
    public boolean isMediaLoading;
    /** True once the text-to-speech engine is ready. */
    public boolean isTtsInit;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaPlayerData mediaPlayerData = new MediaPlayerData();
    private final TextToSpeech tts;
    private final File audioFile;
    /** The ranges of the note's text that the engine marked: start, end and where they play (ms). */
    private final List<int[]> ranges = new ArrayList<>();
    private int sampleRate;
    /** The synthesis of the current note; the engine's reports on any other one are dropped. */
    private String utteranceId;
    private int requests;
    private int pendingNote = -1;
    private int reportedRange = -1;
    private boolean stopped;

    public TTSEventsHandler(Context context, List<Object> notes, int startPos) {
        this.context = context;
        this.notes = notes;
        this.currentNoteNum = startPos;
        this.audioFile = new File(context.getCacheDir(), "news_read_aloud.wav");
        this.tts = new TextToSpeech(context.getApplicationContext(),
                status -> handler.post(() -> onEngineReady(status)), ENGINE);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onBeginSynthesis(String id, int sampleRateInHz, int audioFormat, int channelCount) {
                handler.post(() -> {
                    if (id.equals(utteranceId)) sampleRate = sampleRateInHz;
                });
            }

            @Override
            public void onRangeStart(String id, int start, int end, int frame) {
                handler.post(() -> {
                    if (id.equals(utteranceId) && sampleRate > 0) {
                        ranges.add(new int[]{start, end, (int) (frame * 1000L / sampleRate)});
                    }
                });
            }

            @Override
            public void onDone(String id) {
                handler.post(() -> {
                    if (id.equals(utteranceId)) play();
                });
            }

            @Override
            public void onError(String id) {
                handler.post(() -> {
                    if (id.equals(utteranceId)) fail("The news could not be read aloud");
                });
            }

            @Override
            public void onError(String id, int errorCode) {
                onError(id);
            }
        });
    }

    public void setSwap(boolean swap) {
        this.swap = swap;
    }

    /** True when the pager's page changed by a swipe, so the reader follows it. */
    public boolean listenForSwap() {
        return swap;
    }

    /** Starts reading at the note at pos. */
    public void beginYo(int pos) {
        playANote(pos);
    }

    /** Reads the note at pos, leaving the one being read; a card that is not a note ends reading. */
    public void playANote(int pos) {
        if (stopped) return;
        int previous = currentNoteNum;
        boolean wasReading = isMediaLoading || (mediaPlayer != null && mediaPlayer.isPlaying());
        halt();
        currentNoteNum = pos;
        if (wasReading && previous != pos) stoppedPlayingOneNote(previous);
        if (pos < 0 || pos >= notes.size() || !(notes.get(pos) instanceof NewsCard)) {
            stopMediaPlayingCompletely(true);
            return;
        }
        isMediaLoading = true;
        if (swap) onSwipedNote(pos);
        OnNewsInitialized(pos);
        if (isTtsInit) {
            synthesise(pos);
        } else {
            pendingNote = pos;
        }
    }

    public void stopMediaPlayingCompletely(boolean showNotif) {
        if (stopped) return;
        halt();
        stopped = true;
        tts.shutdown();
        audioFile.delete();
        MediaPlayerNotification.removeNotifNow();
        onMediaPlayingStopped(currentNoteNum, showNotif);
    }

    private void onEngineReady(int status) {
        if (stopped) return;
        if (status != TextToSpeech.SUCCESS) {
            fail("Text-to-speech is not available");
            return;
        }
        isTtsInit = true;
        onPlayerInit();
        if (pendingNote >= 0) {
            int pos = pendingNote;
            pendingNote = -1;
            synthesise(pos);
        }
    }

    private void synthesise(int pos) {
        utteranceId = "note-" + pos + "-" + (++requests);
        sampleRate = 0;
        String text = cardText((NewsCard) notes.get(pos));
        if (tts.synthesizeToFile(text, new Bundle(), audioFile, utteranceId) != TextToSpeech.SUCCESS) {
            fail("The news could not be read aloud");
        }
    }

    private void play() {
        MediaPlayer player = MediaPlayerHandler.getMediaPlayer();
        try {
            player.reset();
            player.setDataSource(audioFile.getPath());
            player.setOnCompletionListener(mp -> onNoteFinished());
            player.setOnErrorListener((mp, what, extra) -> {
                fail("The news could not be played");
                return true;
            });
            player.prepare();
            player.start();
        } catch (IOException | IllegalStateException e) {
            onSomeExceptionsEncountered(e.getMessage());
            fail("The news could not be played");
            return;
        }
        mediaPlayer = player;
        isMediaLoading = false;
        MediaPlayerNotification.show(context, ((NewsCard) notes.get(currentNoteNum)).getTitle());
        onPlayingNewsStatusChanged(currentNoteNum, STATUS_PLAYING, true);
        onPlayingNewsDataChanged(mediaPlayerData);
        handler.post(progress);
    }

    /** Reports the range of the note's text that plays now, each time it changes. */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
            int at = mediaPlayer.getCurrentPosition();
            int index = -1;
            while (index + 1 < ranges.size() && ranges.get(index + 1)[2] <= at) index++;
            if (index >= 0 && index != reportedRange) {
                reportedRange = index;
                int[] range = ranges.get(index);
                onNewsProgressChanged(currentNoteNum, range[0], at, range[1], mediaPlayer.getDuration(), mediaPlayerData);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private void onNoteFinished() {
        handler.removeCallbacks(progress);
        int finished = currentNoteNum;
        onPreviousNoteFinished(finished, true);
        if (stopped) return;
        if (finished + 1 < notes.size()) {
            playANote(finished + 1);
        } else {
            stopMediaPlayingCompletely(true);
        }
    }

    /** Leaves the note being read or loaded: the engine's later reports on it are dropped. */
    private void halt() {
        handler.removeCallbacks(progress);
        utteranceId = null;
        pendingNote = -1;
        isMediaLoading = false;
        ranges.clear();
        reportedRange = -1;
        if (isTtsInit) tts.stop();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                onSomeExceptionsEncountered(e.getMessage());
            }
        }
    }

    private void fail(String message) {
        onSomeErrorEncountered(message);
        stopMediaPlayingCompletely(false);
    }

    /** The note's text as its card shows it (NewsCardPagerAdapter.bindContent), so the ranges fall on it. */
    private static String cardText(NewsCard card) {
        String text = HtmlCompat.fromHtml(card.getValue(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
        return HtmlCompat.fromHtml(CACommon.formattedHtml(text), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * The note at toPos plays the text from from to to (offsets in its card's text); totFrom is how
     * far its audio has played and totTo the audio's length, in milliseconds.
     */
    public abstract void onNewsProgressChanged(int toPos, int from, int totFrom, int to, int totTo, MediaPlayerData mediaPlayerData);

    /** The reader followed a swipe to the note at toPos. */
    public abstract void onSwipedNote(int toPos);

    /** The note at currentNoteNum started playing. */
    public abstract void onPlayingNewsDataChanged(MediaPlayerData mediaPlayerData);

    protected abstract void onPlayingNewsStatusChanged(int pos, int status, boolean showNotif);

    /** The note at pos was read to its end. */
    public abstract void onPreviousNoteFinished(int pos, boolean showNotif);

    /** The reader left the note at pos before its end, for another one. */
    public abstract void stoppedPlayingOneNote(int pos);

    /** The reader is loading the note at pos. */
    public abstract void OnNewsInitialized(int pos);

    /** Reading stopped (at the note at pos); the reader reads no more. */
    public abstract void onMediaPlayingStopped(int pos, boolean showNotif);

    /** The text-to-speech engine is ready. */
    public abstract void onPlayerInit();

    public abstract void onSomeExceptionsEncountered(String str);

    /** Reading failed; it stops. */
    public abstract void onSomeErrorEncountered(String str);
}
