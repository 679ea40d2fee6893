/*
 * An end-to-end Robolectric test of read-aloud on the bookmarked-note pager. It stores two
 * bookmarked notes and taps the top row of the saved list. It starts BookmarkViewActivity with the
 * intent that tap fired. It then drives the TextToSpeech shadow, wrapping the app's own progress
 * listener so that every utterance reports a synthesis format and a word range. Advancing the
 * paused looper clock checks three things: the highlighted word, the card clearing when its audio
 * ends, and the pager moving on to the next note. Back must then drop the screen's reader and shut
 * the engine down.
 */
package com.dornerio.tbapp.ca_module.views

import android.content.pm.PackageInfo
import android.media.AudioFormat
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkViewFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookmarkViewActivityTest {

    /**
     * A getter, so every use fetches the shadow of the current main looper rather than holding one
     * from construction.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Each pass advances the paused looper's clock by 20 ms and sleeps 20 ms so background threads
     * can post results. It stops when the condition holds or after 20 seconds, and it never fails
     * by itself; the assertions that follow do.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Lists the text under each BackgroundColorSpan on the card's text. For example, a span over
     * 0..6 of "Budget passed today." yields ["Budget"]. The cast throws if the text is not
     * Spanned.
     */
    private fun highlighted(card: View) = (card.findViewById<TextView>(R.id.news_card_text).text as Spanned).let { text ->
        text.getSpans(0, text.length, BackgroundColorSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    @Test
    fun aSavedNoteReadAloudHighlightsTheWordsBeingReadAndThePagerFollowsTheReaderToTheNextNote() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Registers a package under this engine name with the shadow package manager before the
        // reader is started.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.tts" })
        Thread {
            AppDatabase.getInstance().newsCardDao().insertNewsCards(listOf(
                NewsCard(_id = "n1", title = "Floods", value = "Floods hit the south.", servesOn = "2026-12-14", lang = "en", isBookmarked = true),
                NewsCard(_id = "n2", title = "Budget", value = "Budget passed today.", servesOn = "2026-12-15", lang = "en", isBookmarked = true)
            ))
        }.apply { start(); join() }

        // The saved list opens the pager at the card tapped (the newest first).
        val saved = Robolectric.buildActivity(SavedNewsActivity::class.java).setup().get()
        val list = saved.findViewById<RecyclerView>(R.id.news_recycler_view)
        idleUntil { list.adapter != null }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Row 0 is n2, "Budget", because of its later servesOn date, so the pager opens on Budget
        // and "Floods" is item 1.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The intent the row's click started is fed to the pager activity, so it gets the same
        // extras the app would pass.
        val activity = Robolectric.buildActivity(BookmarkViewActivity::class.java, shadowOf(saved).nextStartedActivity).setup().get()
        // single() also asserts that the pager activity holds exactly one fragment.
        val adapter = (activity.supportFragmentManager.fragments.single() as BookmarkViewFragment).adapter
        idleUntil { adapter.getViewAt(0) != null }
        val first = adapter.getViewAt(0)!!

        first.findViewById<View>(R.id.tts_rl).performClick()
        looper.idle()
        // The tapped button is selected while its note is being read.
        assertTrue(first.findViewById<View>(R.id.tts_rl).isSelected)

        // The engine marks each word with where it falls in the audio (at 1000 frames a second).
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The listener the app installed. The wrapper below forwards done and error to it and, on
        // start, feeds it the engine events.
        val reader = shadowOf(tts).utteranceProgressListener
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(id: String) {
                // A sample rate of 1000 with frame offset 0 places the range at 0 ms. Range 0..6
                // is "Budget" here and "Floods" in the second note, so both notes highlight their
                // first word.
                reader.onBeginSynthesis(id, 1000, AudioFormat.ENCODING_PCM_16BIT, 1)
                reader.onRangeStart(id, 0, 6, 0)
            }
            override fun onDone(id: String) = reader.onDone(id)
            override fun onError(id: String) = reader.onError(id)
        })
        // Makes synthesizeToFile report success. The init callback then lets the app begin. The
        // wrapper is installed before this, so the first utterance already goes through it.
        shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        looper.idle()
        assertEquals("Budget passed today.", shadowOf(tts).lastSynthesizeToFileText)
        assertEquals(listOf("Budget"), highlighted(first))

        // The note's audio (a second long) ends: its card is plain and the pager goes on with the reader.
        looper.idleFor(Duration.ofMillis(1100))
        // 1100 ms has passed, which is beyond the one-second audio, so the first card's highlight
        // is cleared.
        assertEquals(emptyList<String>(), highlighted(first))
        assertFalse(first.findViewById<View>(R.id.tts_rl).isSelected)
        assertEquals("Floods hit the south.", shadowOf(tts).lastSynthesizeToFileText)
        // Item 1 is the Floods note, the next one the reader moved to.
        assertEquals(1, activity.findViewById<MyVerticalViewPager>(R.id.vertical_viewpager).currentItem)
        assertEquals(listOf("Floods"), highlighted(adapter.getViewAt(1)!!))

        // Back stops the reader before the screen closes.
        activity.onBackPressed()
        // Back clears ttsHandler on the activity and shuts down the engine.
        assertNull(activity.ttsHandler)
        assertTrue(shadowOf(tts).isShutdown)
    }
}
