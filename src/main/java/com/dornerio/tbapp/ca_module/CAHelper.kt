package com.dornerio.tbapp.ca_module

import android.graphics.Color
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import app.bookmark.NewsCardPagerAdapter
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MediaPlayerData
import com.dornerio.tbapp.ca_module.views.NewsReaderActivity

/**
 * Draws the news reader's state on the news cards: the read-aloud button of the card being read
 * is selected, and the words being read are highlighted in its text.
 */
object CAHelper {

    /** True while the news screen is hidden; the reader then only keeps its notification. */
    var isInBackground = false

    private class ReadingSpan : BackgroundColorSpan(Color.argb(80, 255, 193, 7))

    private fun cardAt(currentNews: EventPlayNews?, pos: Int): View? =
        (currentNews?.adapter as? NewsCardPagerAdapter)?.getViewAt(pos)

    /** Redraws the card at [pos]: selected while the reader plays or loads it, else plain. */
    fun updateNewsAt(activity: NewsReaderActivity, currentNews: EventPlayNews?, pos: Int) {
        val view = cardAt(currentNews, pos) ?: return
        val handler = activity.ttsHandler
        val reading = handler != null && handler.currentNoteNum == pos &&
            (handler.isMediaLoading || handler.mediaPlayer?.isPlaying == true)
        showReading(view, reading)
        if (!reading) highlight(view, -1, -1)
    }

    /** The reader moved on within the card in [view]: the text from [from] to [to] is highlighted. */
    fun updateProgress(
        view: View?, activity: NewsReaderActivity, from: Int, to: Int, totFrom: Int, totTo: Int,
        mediaPlayerData: MediaPlayerData?, currentNews: EventPlayNews?
    ) {
        if (view == null) return
        showReading(view, true)
        highlight(view, from, to)
    }

    /** The reader changed what it plays: the card it reads now is shown as being read. */
    fun onPlayingDataChanged(activity: NewsReaderActivity, mediaPlayerData: MediaPlayerData?, currentNews: EventPlayNews?) {
        val handler = activity.ttsHandler ?: return
        cardAt(currentNews, handler.currentNoteNum)?.let { showReading(it, true) }
    }

    /** The reader is ready to read the card in [view]. */
    fun onNewsInitialized(view: View?, activity: NewsReaderActivity) {
        if (view != null) showReading(view, true)
    }

    private fun showReading(view: View, reading: Boolean) {
        view.findViewById<View>(R.id.tts_rl)?.isSelected = reading
    }

    private fun highlight(view: View, from: Int, to: Int) {
        val text = view.findViewById<TextView>(R.id.news_card_text)?.text as? Spannable ?: return
        text.getSpans(0, text.length, ReadingSpan::class.java).forEach { text.removeSpan(it) }
        val start = from.coerceIn(0, text.length)
        val end = to.coerceIn(0, text.length)
        if (start < end) text.setSpan(ReadingSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
