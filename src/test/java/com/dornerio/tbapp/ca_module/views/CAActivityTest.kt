/*
 * Robolectric tests of the current-affairs screen, where CAActivity hosts CurrentAffairsFragment
 * in ca_container_fl. The offline test clears every network before opening the screen. The other
 * tests run inside withTwoNotes. It writes JSON answers under a temporary folder and serves them
 * with MockWebServer through DataFolderDispatcher. It points the app at that server through a
 * system property. The tests then check, in turn: the header and card layout, switching day and
 * language, holding a word to get the highlight overlay and the meaning dialog (down to drawn
 * pixels), and read-aloud through the TextToSpeech shadow. init runs before every test, so the
 * context, prefs and remote config are set before any activity is built.
 */
package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.content.pm.PackageInfo
import android.media.AudioFormat
import android.net.ConnectivityManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import app.bookmark.CurrentAffairsFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.models.pelvaZo.InternetErrorCard
import com.dornerio.tbapp.network.ServerAddress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CAActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun init() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    /**
     * Builds and resumes the activity, then takes the fragment in ca_container_fl. The cast throws
     * if another fragment type is there.
     */
    private fun open(): Pair<CAActivity, CurrentAffairsFragment> {
        val activity = Robolectric.buildActivity(CAActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.ca_container_fl) as CurrentAffairsFragment
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun offlineTheNewsPagerShowsTheNoInternetCard() {
        val app = RuntimeEnvironment.getApplication()
        // With every network cleared, the connectivity manager reports no connection when the
        // fragment loads.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).clearAllNetworks()

        val (_, fragment) = open()
        // Waits for the first item, then requires that it is the only one and is the no-internet
        // card.
        idleUntil { fragment.adapter.count > 0 }

        assertEquals(1, fragment.adapter.count)
        assertTrue(fragment.adapter.getItem(0) is InternetErrorCard)
    }

    private fun withTwoNotes(test: () -> Unit) {
        // Today's date in the server's format, used both in the answer's file name and in every
        // note's servesOn.
        val today = MyDateUtils.javaToServerDate(Date())
        fun note(id: String, text: String) =
            """{"_id":"$id","servesOn":"$today","caNote":[{"language":"en","value":{"title":"$id","caValue":"$text"}}]}"""
        // Each answer file is named after the request path, followed by @, the query, and .json.
        // The tests write all of their answers in this form. mkdirs is needed because the
        // temporary folder starts empty.
        File(folder.root, "api/v2/current-affairs/notes@date=$today.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"data":{"notes":[${note("n1", "Budget passed today.")},${note("n2", "Floods hit the south.")}]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // Points the app at the mock server. finally clears the property and stops the server even
        // when an assertion in test() fails.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        try {
            test()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun theDaysNotesShowUnderTheHeaderEachReadableWithItsActions() = withTwoNotes {
        val (activity, fragment) = open()
        // Waits for the first card's view, then runs the rest of the queued work so layout has
        // happened before positions are read.
        idleUntil { fragment.adapter.getViewAt(0) != null }
        looper.idle()
        // Both helpers work in window coordinates, so views in different parents can be compared.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        fun bottom(view: View) = top(view) + view.height
        val card = fragment.adapter.getViewAt(0)!!
        val title = card.findViewById<TextView>(R.id.news_card_title)
        val text = card.findViewById<TextView>(R.id.news_card_text)
        val pager = activity.findViewById<View>(R.id.view_pager)

        // The header: the date between the previous and next day, Back and Notes labelled, all above the cards.
        assertEquals("Today", activity.findViewById<TextView>(R.id.date_text).text.toString())
        for ((id, word) in listOf(R.id.back_button to "Back", R.id.previous_day_button to "Previous",
                R.id.next_day_button to "Next", R.id.notes_button to "Notes")) {
            val button = activity.findViewById<TextView>(id)
            assertEquals(word, button.text.toString())
            // Every labelled button must be laid out with a width and end at or above the pager's
            // top.
            assertTrue(button.width > 0 && bottom(button) <= top(pager))
            // Its word reads on the page (white text on white before); Next is off on today.
            assertTrue(word, !button.isEnabled || androidx.core.graphics.ColorUtils.calculateContrast(button.currentTextColor, android.graphics.Color.WHITE) >= 3.0)
        }
        // The card: its title over its text, as wide as the page, then the read-aloud, share and save actions.
        assertEquals("n1", title.text.toString())
        assertEquals("Budget passed today.", text.text.toString())
        // The text starts at or below the title's bottom. The title must be wider than three
        // quarters of the pager; with a 1080 px pager, that is over 810 px.
        assertTrue(top(text) >= bottom(title) && title.width > pager.width * 3 / 4)
        val save = card.findViewById<TextView>(R.id.saved_text)
        assertEquals("Save now", save.text.toString())
        // The save label sits under the text, and the read-aloud row has a height.
        assertTrue(top(save) >= bottom(text) && card.findViewById<View>(R.id.tts_rl).height > 0)
        assertTrue(card.findViewById<View>(R.id.news_share_image).width > 0)
    }

    @Test
    fun previousAndAnotherLanguageShowThatDaysAndThatLanguagesCards() = withTwoNotes {
        // 86,400,000 ms is 24 hours, so this is the server date for the day before.
        val yesterday = MyDateUtils.javaToServerDate(Date(System.currentTimeMillis() - 86_400_000L))
        fun note(id: String, lang: String) =
            """{"_id":"$id","servesOn":"$yesterday","languages":["$lang"],"caNote":[{"language":"$lang","value":{"title":"$id","caValue":"Note $id."}}]}"""
        fun notes(id: String, lang: String) = """{"data":{"notes":[${note(id, lang)}]}}"""
        // One note today, so the pager asks for no earlier day by itself.
        val today = MyDateUtils.javaToServerDate(Date())
        // n1 is built with the helper and then has yesterday's date replaced with today's, so
        // today's file holds a single English note.
        File(folder.root, "api/v2/current-affairs/notes@date=$today.json").writeText(notes("n1", "en").replace(yesterday, today))
        // This file answers the request for the day before with no language query.
        File(folder.root, "api/v2/current-affairs/notes@date=$yesterday.json").writeText(notes("y-en", "en"))
        // That day in Hindi: its Hindi note, and a note with English text only.
        File(folder.root, "api/v2/current-affairs/notes@date=$yesterday&language=hn.json")
            .writeText("""{"data":{"notes":[${note("y-hn", "hn")},${note("y-en-only", "en")}]}}""")
        File(folder.root, "api/v2/current-affairs/languages.json")
            .writeText("""{"data":{"languages":[{"language":"English"},{"language":"Hindi"}]}}""")
        val (activity, fragment) = open()
        // Yields the first card's title only once that card is attached and laid out, and null
        // before then, so the waits below do not accept a view that is not shown.
        fun shown() = fragment.adapter.getViewAt(0)?.takeIf { it.isAttachedToWindow && it.width > 0 }
            ?.findViewById<TextView>(R.id.news_card_title)?.text?.toString()
        idleUntil { shown() == "n1" }

        // Previous: the day before's note replaces today's.
        activity.findViewById<View>(R.id.previous_day_button).performClick()
        // Previous has to fetch the day before, whose answer is the y-en file.
        idleUntil { shown() == "y-en" }
        assertEquals("y-en", shown())

        // The language sheet: Hindi, then Apply shows that day's Hindi note.
        activity.findViewById<View>(R.id.language_button).performClick()
        looper.idle()
        // The sheet is found in the fragment's child manager under this tag. The cast fails if
        // another type sits there.
        val sheet = fragment.childFragmentManager.findFragmentByTag("CALanguageChangeFragment") as app.bookmark.LanguageBottomSheet
        // The languages answer lists two names, so the sheet is ready once its group holds two
        // radio buttons.
        idleUntil { sheet.binding.languageGroup.childCount == 2 }
        (0 until 2).map { sheet.binding.languageGroup.getChildAt(it) as android.widget.RadioButton }.first { it.text == "Hindi" }.isChecked = true
        sheet.binding.applyButton.performClick()
        idleUntil { shown() == "y-hn" }
        assertEquals("y-hn", shown())
        // After Apply, the only card built must be y-hn. The Hindi answer also holds y-en-only,
        // with English text only, and that note must not appear.
        assertEquals(listOf("y-hn"), (0 until fragment.adapter.count).mapNotNull { fragment.adapter.getViewAt(it) }
            .map { it.findViewById<TextView>(R.id.news_card_title).text.toString() })
        // The Hindi choice is stored in AppPrefs, so the page language is set back to English
        // here.
        AppPrefs.setPageLanguage("en")
    }

    /**
     * Native graphics mode gives real text layout and real drawing, which the offsets and the
     * pixel contrast checks below depend on.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aWordHeldOnACardIsHighlightedOverTheCardAndItsMeaningShows() = withTwoNotes {
        File(folder.root, "api/v2/current-affairs/languages.json")
            .writeText("""{"data":{"languages":[{"language":"English"},{"language":"Hindi"}]}}""")
        val yesterday = MyDateUtils.javaToServerDate(Date(System.currentTimeMillis() - 86_400_000L))
        File(folder.root, "api/v2/current-affairs/notes@date=$yesterday.json").writeText("""{"data":{"notes":[""" +
            """{"_id":"y1","servesOn":"$yesterday","caNote":[{"language":"en","value":{"title":"y1","caValue":"Budget passed today."}}]}]}}""")
        // The answer for holding "passed" in English with Hindi as the target: one definition, one
        // example and a translation. No such file is written for "today".
        File(folder.root, "translatewithmeaning@word=passed&from=en&to=hi.json").writeText("""{"success":true,"data":{""" +
            """"dictionary":[{"definition":"approved by a vote","example":"the bill was passed"}],"translation":{"text":"पारित"}}}""")
        val (activity, fragment) = open()
        fun card() = fragment.adapter.getViewAt(0)?.takeIf { it.isAttachedToWindow && it.width > 0 }
        // Waits for a laid-out first card before the sheet is opened.
        idleUntil { card() != null }
        // The language sheet's Apply with English.
        activity.findViewById<View>(R.id.language_button).performClick()
        looper.idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("CALanguageChangeFragment") as app.bookmark.LanguageBottomSheet
        idleUntil { sheet.binding.languageGroup.childCount == 2 }
        (0 until 2).map { sheet.binding.languageGroup.getChildAt(it) as android.widget.RadioButton }.first { it.text == "English" }.isChecked = true
        sheet.binding.applyButton.performClick()
        // The sheet reloads the day the pager reached last (the day before, asked for when the last card showed).
        idleUntil { card()?.findViewById<TextView>(R.id.news_card_title)?.text?.toString() == "y1" }

        // Hold "passed" at its centre.
        val text = card()!!.findViewById<TextView>(R.id.news_card_text)
        // "passed" starts at index 7 of "Budget passed today.".
        val start = text.text.indexOf("passed")
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        // Returns the window x of the character at start and the window y of the first line's top.
        // dy shifts y, for the overlay's window, which sits lower by the status bar.
        fun word(view: TextView, dy: Int = 0) = listOf(at(view)[0] + view.totalPaddingLeft + view.layout.getPrimaryHorizontal(start).toInt(),
            at(view)[1] + dy + view.totalPaddingTop + view.layout.getLineTop(0))
        // Sends a down event, advances the looper's clock by hold ms, then sends an up event at
        // the same point. With 1000 ms that is a long press; with 0 it is a tap.
        fun touch(window: View, x: Float, y: Float, hold: Long) {
            val down = android.os.SystemClock.uptimeMillis()
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            looper.idleFor(Duration.ofMillis(hold))
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + hold, android.view.MotionEvent.ACTION_UP, x, y, 0))
        }
        // Touches at character at's x, found by offsetting from the x of start, and half a line
        // below the first line's top. hold(start + 3) presses index 10, inside "passed" (7..13).
        fun hold(at: Int) = word(text).let { (left, top) -> touch(activity.window.decorView, left + text.layout.getPrimaryHorizontal(at) - text.layout.getPrimaryHorizontal(start), top + text.lineHeight / 2f, 1000) }
        hold(start + 3)
        // The dialog the long press opened. The wait below lasts until its content view is
        // visible.
        val dictionary = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        idleUntil { dictionary?.findViewById<View>(R.id.dictionary_content)?.visibility == View.VISIBLE }

        // The overlay: the card's text at the card text's place and size, "passed" marked on the card's word.
        // On a phone the overlay's window starts under the status bar, which the screen's window takes in.
        val overlay = activity.supportFragmentManager.findFragmentByTag(app.bookmark.HighlightDialogFragment.TAG)!!
            .requireView().findViewById<TextView>(R.id.overlayed_text)
        // Reads the platform's status bar height resource. The overlay's window is compared
        // against the screen's window with this offset.
        val statusBar = activity.resources.getDimensionPixelSize(activity.resources.getIdentifier("status_bar_height", "dimen", "android"))
        // The overlay text must match the card text's x, its y less the status bar, its width and
        // its height.
        assertEquals(listOf(at(text)[0], at(text)[1] - statusBar, text.width, text.height), at(overlay).toList() + listOf(overlay.width, overlay.height))
        assertTrue(overlay.width > 0 && overlay.height > 0)
        // The word's place in the overlay, seen from its own window, must equal its place on the
        // card shifted up by the status bar.
        assertEquals(word(text, -statusBar), word(overlay))
        // The marked word stands out on the card as the phone shows the two windows (white on the white card before).
        val screen = activity.window.decorView.let { android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888) }
        // Draws the screen's window, then the overlay's window shifted down by the status bar,
        // into one bitmap, so the two layers combine as they do on a phone.
        android.graphics.Canvas(screen).let { activity.window.decorView.draw(it); it.translate(0f, statusBar.toFloat()); overlay.rootView.draw(it) }
        val (left, top) = word(text)
        // A pixel 10 px inside the word is compared with one 2 px to its left, outside the word. A
        // contrast ratio of at least 3 means the mark shows.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(screen.getPixel(left + 10, top + 2), screen.getPixel(left - 2, top + 2)) >= 3.0)
        val marked = overlay.text as Spanned
        assertEquals("Budget passed today.", marked.toString())
        // Exactly one HighlightSpan in the overlay's text, covering "passed".
        assertEquals(listOf("passed"), marked.getSpans(0, marked.length, app.bookmark.HighlightSpan::class.java)
            .map { marked.substring(marked.getSpanStart(it), marked.getSpanEnd(it)) })
        // The meaning dialog over it: the word and its Hindi, the definition and the example.
        fun shown(id: Int) = dictionary!!.findViewById<TextView>(id).also { assertTrue(it.width > 0 && it.height > 0) }.text.toString()
        assertTrue(dictionary!!.isShowing)
        // The word line joins the word and its translation with " | ", and the example is shown
        // inside quotes.
        assertEquals("passed | पारित", shown(R.id.primary_word))
        assertEquals("approved by a vote", shown(R.id.primary_definition))
        assertEquals("\"the bill was passed\"", shown(R.id.primary_example))

        // The meaning touched closes it and the overlay; a word the server has no meaning for (a 404) then shows
        // the dialog's error (a crash before: the empty answer was posted as the word's data).
        dictionary.findViewById<View>(R.id.dictionary_container).let { touch(dictionary.window!!.decorView, at(it)[0] + it.width / 2f, at(it)[1] + it.height / 2f, 0) }
        looper.idle()
        assertFalse(dictionary.isShowing)
        // Closing the meaning dialog must also remove the highlight fragment.
        assertNull(activity.supportFragmentManager.findFragmentByTag(app.bookmark.HighlightDialogFragment.TAG))
        // "today" starts at index 14, so this presses index 16. No answer file was written for
        // that word.
        hold(text.text.indexOf("today") + 2)
        val missing = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        idleUntil { missing.findViewById<View>(R.id.no_internet_error)?.visibility == View.VISIBLE }
        // The error must show in a new dialog, not in the one already closed.
        assertTrue(missing !== dictionary && missing.isShowing)
        assertTrue(missing.findViewById<View>(R.id.no_internet_error).let { it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 })
    }

    @Test
    fun aNoteReadAloudHighlightsTheWordsBeingReadThenTheReaderGoesOnAndStopsAtTheEnd() = withTwoNotes { readAloud() }

    /**
     * Starts reading the first note, lets the player run for 100 ms, then taps the same button
     * again.
     */
    @Test
    fun aSecondTapWhileANoteIsReadStopsTheReading() = withTwoNotes {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.google.android.tts" })
        val (activity, fragment) = open()
        idleUntil { fragment.adapter.getViewAt(0) != null }
        val button = fragment.adapter.getViewAt(0)!!.findViewById<View>(R.id.tts_rl)
        button.performClick()
        looper.idle()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        // 100 ms of looper time lets the synthesised audio start playing before the checks.
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(activity.ttsHandler!!.mediaPlayer!!.isPlaying)

        fragment.adapter.getViewAt(0)!!.findViewById<View>(R.id.tts_rl).performClick()
        looper.idleFor(Duration.ofMillis(100))

        // The second tap clears ttsHandler and shuts down the engine.
        assertNull(activity.ttsHandler)
        assertTrue(shadowOf(tts).isShutdown)
        // The latest engine instance's last text is still the first note, so the second tap
        // started no new synthesis.
        assertEquals("Budget passed today.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSynthesizeToFileText)
        assertFalse(fragment.adapter.getViewAt(0)!!.findViewById<View>(R.id.tts_rl).isSelected)
    }

    /**
     * The read-aloud flow shared by the test above it. It reuses the engine wrapper pattern from
     * the bookmark pager but adds a second range. It also follows the reader past the last note
     * until reading stops.
     */
    private fun readAloud() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.google.android.tts" })
        val (activity, fragment) = open()
        idleUntil { fragment.adapter.getViewAt(0) != null }
        val first = fragment.adapter.getViewAt(0)!!
        fun highlighted(card: View) = (card.findViewById<TextView>(R.id.news_card_text).text as Spanned).let { text ->
            text.getSpans(0, text.length, BackgroundColorSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        }

        first.findViewById<View>(R.id.tts_rl).performClick()
        looper.idle()
        assertTrue(first.findViewById<View>(R.id.tts_rl).isSelected)

        // The engine marks each word with where it falls in the audio (at 1000 frames a second).
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        val reader = shadowOf(tts).utteranceProgressListener
        // Two ranges at 1000 frames a second: "Budget" (0..6) at frame 0, which is 0 ms, and
        // "passed" (7..13) at frame 500, which is 500 ms.
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(id: String) {
                reader.onBeginSynthesis(id, 1000, AudioFormat.ENCODING_PCM_16BIT, 1)
                reader.onRangeStart(id, 0, 6, 0)
                reader.onRangeStart(id, 7, 13, 500)
            }
            override fun onDone(id: String) = reader.onDone(id)
            override fun onError(id: String) = reader.onError(id)
        })
        shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        looper.idle()
        assertEquals("Budget passed today.", shadowOf(tts).lastSynthesizeToFileText)
        assertEquals(listOf("Budget"), highlighted(first))

        // 600 ms is past the 500 ms mark, so the highlight has moved to "passed".
        looper.idleFor(Duration.ofMillis(600))
        assertEquals(listOf("passed"), highlighted(first))

        // The note's audio (a second long) ends: its card is plain again and the next note is read.
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(emptyList<String>(), highlighted(first))
        assertFalse(first.findViewById<View>(R.id.tts_rl).isSelected)
        assertEquals("Floods hit the south.", shadowOf(tts).lastSynthesizeToFileText)
        // Item 1 of the pager is the second note, Floods, which the reader moved on to.
        assertEquals(1, activity.findViewById<MyVerticalViewPager>(R.id.view_pager).currentItem)
        assertEquals(listOf("Floods"), highlighted(fragment.adapter.getViewAt(1)!!))

        // The last note ends: reading stops and the screen drops its reader.
        looper.idleFor(Duration.ofMillis(1100))
        assertNull(activity.ttsHandler)
        assertTrue(shadowOf(tts).isShutdown)
        assertEquals(emptyList<String>(), highlighted(fragment.adapter.getViewAt(1)!!))
    }
}
