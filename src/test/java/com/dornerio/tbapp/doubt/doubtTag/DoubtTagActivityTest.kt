/*
 * Drives the doubt tag screen, DoubtTagActivity hosting DoubtTagFragment, under Robolectric. Some
 * tests set LiveData values directly: tag lists go into DoubtTagViewModel and draft results into
 * the activity-scoped SimilarDoubtSharedViewModel, and the tests then check the chips, the similar
 * doubts card and the bottom sheet. Others write JSON replies into a temporary folder, serve them
 * from a MockWebServer whose address goes into the ServerAddress.SETTING system property, and
 * touch real views to move through the similar doubts sheet: pick a doubt, go back, answer match
 * or no match, and check the feedback that was POSTed. The server must be running before
 * openTagScreen, because the draft is posted when the screen opens.
 */
package com.dornerio.tbapp.doubt.doubtTag

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.doubt.SimilarDoubtSharedViewModel
import app.prefs.AppPrefs
import app.ui.util.ThemeUtils
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.models.dnd.tag.DoubtTag
import com.dornerio.tbapp.models.dnd.tag.DoubtTagHeading
import com.dornerio.tbapp.models.dnd.tag.DoubtTags
import com.dornerio.tbapp.models.doubts.calteBex.CalteBexResponse
import com.dornerio.tbapp.models.doubts.calteBex.DraftDoubtResponse
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.repo.repositories.CalteBexRepo
import doubt.tag.DoubtTagFragment
import doubt.tag.DoubtTagViewModel
import factory.DoubtViewModelFactoryProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.DataFolderDispatcher
import server.Online
import similardoubt.SimilarDoubtBottomSheetFragment
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class DoubtTagActivityTest {

    /**
     * A fresh folder for each test, deleted afterwards, that holds the JSON replies the server
     * answers with.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Sets up the singletons, then launches the activity through its full lifecycle with extras
     * carrying only the question text and empty, false or null values elsewhere, and idles so the
     * fragment is in place.
     */
    private fun openTagScreen(): DoubtTagActivity {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val extras = AddDoubtCategoryActivity.AddDoubtCategoryStartExtras(
            "", "", "Why is the sky blue?", arrayListOf(), false, false, "", null, null
        )
        val intent = Intent(app, DoubtTagActivity::class.java).putExtra("add_doubt_extras", extras)
        val activity = Robolectric.buildActivity(DoubtTagActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aSuggestedTagPickedMovesToTheSelectedTagsAndSubmitWaitsForTheDraft() {
        val activity = openTagScreen()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as DoubtTagFragment

        // Same owner and same factory as the fragment, so this returns the fragment's own view
        // model and the value set next reaches its observers.
        val viewModel = ViewModelProvider(fragment, DoubtViewModelFactoryProvider.doubtViewModelFactory())
            .get(DoubtTagViewModel::class.java)
        // A heading and a tag group, both keyed "SUGGESTION", with one tag, Physics; the screen is
        // expected to show them in suggestion_heading and suggestion_row.
        viewModel.tagsLiveData.value = RequestResult.Success(arrayListOf<Any>(
            DoubtTagHeading("SUGGESTION", R.string.doubt_tags_suggested),
            DoubtTags("SUGGESTION", arrayListOf(DoubtTag("s1", "Physics", "subject", "SUGGESTION")))
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val suggestions = activity.findViewById<ViewGroup>(R.id.suggestion_row)
        assertEquals(activity.getString(R.string.doubt_tags_suggested), activity.findViewById<TextView>(R.id.suggestion_heading).text.toString())
        assertEquals("Physics", (suggestions.getChildAt(0) as TextView).text.toString())
        // Picking the chip must remove it from the suggestions (0 children left) and put it first
        // among the selected tags.
        suggestions.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, suggestions.childCount)
        val selected = activity.findViewById<ViewGroup>(R.id.selected_tag_chip_group)
        assertEquals("Physics", (selected.getChildAt(0) as TextView).text.toString())
        assertEquals(activity.getString(R.string.selected_tags), activity.findViewById<TextView>(R.id.selected_tags_label).text.toString())
        // The draft doubt (posted as the screen opens) is not back, offline, so submit stays off.
        assertFalse(activity.findViewById<Button>(R.id.submit_btn).isEnabled)
    }

    @Test
    fun aDraftWithCloseMatchesShowsTheirCountAndOpensTheSimilarDoubts() {
        val activity = openTagScreen()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as DoubtTagFragment
        val similar = ViewModelProvider(activity).get(SimilarDoubtSharedViewModel::class.java)

        // The repository hands the draft's matches on as list rows (CalteBexRepo.createDraftDoubt).
        @Suppress("UNCHECKED_CAST")
        val rows = mutableListOf<Any>(CalteBexRepo().toDoubtItemViewType(DoubtsItem(id = "d1", on = "2026-12-01T10:00:00.000Z")))
            as MutableList<CalteBexResponse.DoubtAndQuestions>
        // A draft result with doubt d9 and one matching row; the screen should store the new id,
        // show the card with a count and open the sheet.
        similar.draftResultLiveData.value = RequestResult.Success(DraftDoubtResponse(
            DoubtsItem(id = "d9"),
            CalteBexResponse(rows, showSuggestions = true)
        ))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("d9", similar.doubtId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.card_calte_bex).visibility)
        // The count text is the string resource with its {number} placeholder replaced by the
        // number of rows, here 1.
        assertEquals(
            activity.getString(R.string.we_have_found_similar_doubts).replace("{number}", "1"),
            activity.findViewById<TextView>(R.id.text_count).text.toString()
        )
        // The sheet is added as a child fragment of the tag fragment under this tag, which the
        // sheet lookups below also use.
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("SimilarDoubtBottomSheetFragment"))
    }

    @Test
    fun aDraftWithNoSearchResultKeepsTheScreenWithNoSimilarDoubtsCard() {
        val activity = openTagScreen()
        val similar = ViewModelProvider(activity).get(SimilarDoubtSharedViewModel::class.java)

        // No search result at all: the id is still stored, but the activity stays open and the
        // card stays GONE.
        similar.draftResultLiveData.value = RequestResult.Success(DraftDoubtResponse(DoubtsItem(id = "d9")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("d9", similar.doubtId)
        assertFalse(activity.isFinishing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.card_calte_bex).visibility)
    }

    /**
     * Advances the main looper's clock 50 ms at a time until done holds or 20 s of real time pass;
     * it returns quietly on timeout, so the caller's next assert reports the failure. Advancing
     * the clock also runs delayed posts such as animations.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Sends a DOWN and then an UP at the view's centre, in window coordinates, to the root view,
     * so the touch passes through the real hierarchy and any interceptors, unlike performClick.
     */
    private fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Asks a doubt whose draft (server stand-in) has two similar doubts, d1 and d2, and runs [use] on their sheet. */
    private fun onTheSimilarDoubtsSheet(use: (sheet: () -> SimilarDoubtBottomSheetFragment?, posts: List<String>) -> Unit) {
        // The draft reply: doubt d9 with two doubt rows, d1 and d2, and showSuggestions set, so
        // the sheet opens by itself.
        File(folder.root, "api/v1/doubt/draft.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"doubt":{"_id":"d9"},"searchResult":{"showSuggestions":true,"doubtsAndQuestions":[
               {"type":"doubt","doubt":{"_id":"d1","entityId":"e1","on":"2026-12-01T10:00:00.000Z"}},{"type":"doubt","doubt":{"_id":"d2","entityId":"e1","on":"2026-12-02T10:00:00.000Z"}}]}}}""")
        // The feedback endpoint answers with plain success.
        File(folder.root, "api/v1/doubt/similar/feedback.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true}""")
        val standIn = DataFolderDispatcher(folder.root)
        // The dispatcher runs on the server's thread while the test reads on the main thread, so
        // the list must allow concurrent use.
        val posts = CopyOnWriteArrayList<String>()
        val server = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Records each POST as "path body"; clone reads a copy, so the body stays intact
                // for the dispatcher it is passed on to.
                if (request.method == "POST") posts += "${request.requestUrl?.encodedPath} ${request.body.clone().readUtf8()}"
                return standIn.dispatch(request)
            }
        }; start() }
        // Points the app at this server; the finally block clears the property so later tests do
        // not reach a stopped server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        try {
            val fragment = openTagScreen().supportFragmentManager.findFragmentById(R.id.container) as DoubtTagFragment
            // Looked up afresh on each call because the sheet can be removed; null once it has
            // closed.
            fun sheet() = fragment.childFragmentManager.findFragmentByTag("SimilarDoubtBottomSheetFragment") as SimilarDoubtBottomSheetFragment?
            // The draft's close matches open the sheet on their own.
            idleUntil { sheet()?.view?.isShown == true }
            // use gets the lookup function, not the fragment, so a test can wait for the sheet to
            // go away.
            use(::sheet, posts)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /** Touches the similar doubt at [position] in the sheet's list and waits for its page. */
    private fun pick(root: View, position: Int) {
        // Waits for the row, moves the clock past the row's tap guard, touches the row's container
        // and waits until the picked doubt's match button is laid out.
        val list = root.findViewById<RecyclerView>(R.id.calte_bex_recycler_view)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a row ignores taps in its first 600 ms
        touch(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.doubt_answer_container_cl))
        idleUntil { root.findViewById<View>(R.id.match_button).let { it.isShown && it.width > 0 } }
    }

    @Test
    @Config(qualifiers = "h1000dp") // both similar doubts in view
    fun inTheDarkThemeBackFromAPickedSimilarDoubtShowsTheListAgainAndItsFeedbackOnlyWithThePickedOne() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // Activities of earlier tests in this JVM are not recreated with the theme.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
        // Clearing AppCompatDelegate's private static set of delegates before and after keeps
        // applyNightMode from recreating activities left over from earlier tests; setTheme(1) then
        // applyNightMode switches to the dark theme this test is named for, and the finally block
        // restores 0.
        AppPrefs.setTheme(1)
        ThemeUtils.applyNightMode()
        try { onTheSimilarDoubtsSheet { sheet, posts ->
            val root = sheet()!!.requireView()
            // The window is see-through (SimilarDoubtBottomSheet.onCreateView): the sheet paints the dark page itself.
            val paint = (root.findViewById<View>(R.id.calte_bex_bottom).background as ColorDrawable).color
            // Alpha 255 and luminance below 0.1 mean an opaque, nearly black background.
            assertTrue(Color.alpha(paint) == 255 && ColorUtils.calculateLuminance(paint) < 0.1)
            val match = root.findViewById<Button>(R.id.match_button)
            // Before any pick, the match, no match and back buttons are all hidden.
            assertFalse(match.isShown || root.findViewById<View>(R.id.unmatch_button).isShown || root.findViewById<View>(R.id.back_button).isShown)
            pick(root, 0)
            assertTrue(match.width > 0 && root.findViewById<View>(R.id.unmatch_button).isShown)
            touch(root.findViewById(R.id.back_button))
            fun list() = root.findViewById<RecyclerView?>(R.id.calte_bex_recycler_view)
            // Waits until the list is back on screen and its second row is bound again.
            idleUntil { list()?.isShown == true && list()!!.findViewHolderForAdapterPosition(1) != null }
            val list = list()!!

            // Both similar doubts again, inside the sheet, and no feedback for a doubt no longer open.
            assertTrue(list.isShown && list.height > 0 && list.adapter!!.itemCount == 2)
            val second = list.findViewHolderForAdapterPosition(1)!!.itemView
            // The second row lies wholly inside the list; the h1000dp qualifier gives enough
            // height for both rows.
            assertTrue(second.isShown && second.height > 0 && second.bottom <= list.height)
            assertFalse(match.isShown || root.findViewById<View>(R.id.back_button).isShown)
            // Picks d2 and answers no match; the start again view appears only after that answer
            // is handled.
            pick(root, 1)
            touch(root.findViewById(R.id.unmatch_button))
            idleUntil { root.findViewById<View>(R.id.start_again_view).isShown }
            // Not my doubt is sent for the doubt picked, d2 (its id as the category).
            assertTrue(posts.single { it.startsWith("/api/v1/doubt/similar/feedback") }.contains("\"category\":\"d2\""))
        } } finally { (delegates.get(null) as MutableCollection<*>).clear(); AppPrefs.setTheme(0); ThemeUtils.applyNightMode() }
    }

    @Test
    fun afterThisIsMyDoubtTheSheetShowsStartOverAgainWhoseTouchClosesIt() = onTheSimilarDoubtsSheet { sheet, _ ->
        val root = sheet()!!.requireView()
        pick(root, 0)
        val match = root.findViewById<Button>(R.id.match_button)
        assertEquals(sheet()!!.getString(R.string.similar_doubt_matched), match.text.toString())
        touch(match)
        val startAgain = root.findViewById<Button>(R.id.start_again_view)
        idleUntil { startAgain.isShown && startAgain.height > 0 }

        assertEquals(sheet()!!.getString(R.string.start_over_again), startAgain.text.toString())
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.doubts_list_view).visibility)
        // Inside the sheet, under the picked doubt's page, in the place of its feedback.
        assertTrue(startAgain.width > 0 && startAgain.left >= 0 && startAgain.right <= root.width && startAgain.bottom <= root.height)
        // Start over must sit below the picked doubt's container, where the feedback buttons were.
        assertTrue(startAgain.top >= root.findViewById<View>(R.id.similar_doubt_container).bottom)
        touch(startAgain)
        // The lookup returns null only once the sheet fragment has been removed from the child
        // fragment manager.
        idleUntil { sheet() == null }
        assertNull(sheet())
    }
}
