package com.dornerio.tbapp.doubt.doubtTag

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.doubt.SimilarDoubtSharedViewModel
import app.prefs.AppPrefs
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
import okhttp3.mockwebserver.MockWebServer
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
import server.DataFolderDispatcher
import server.Online
import similardoubt.SimilarDoubtBottomSheetFragment
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DoubtTagActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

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

        val viewModel = ViewModelProvider(fragment, DoubtViewModelFactoryProvider.doubtViewModelFactory())
            .get(DoubtTagViewModel::class.java)
        viewModel.tagsLiveData.value = RequestResult.Success(arrayListOf<Any>(
            DoubtTagHeading("SUGGESTION", R.string.doubt_tags_suggested),
            DoubtTags("SUGGESTION", arrayListOf(DoubtTag("s1", "Physics", "subject", "SUGGESTION")))
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val suggestions = activity.findViewById<ViewGroup>(R.id.suggestion_row)
        assertEquals(activity.getString(R.string.doubt_tags_suggested), activity.findViewById<TextView>(R.id.suggestion_heading).text.toString())
        assertEquals("Physics", (suggestions.getChildAt(0) as TextView).text.toString())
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
        similar.draftResultLiveData.value = RequestResult.Success(DraftDoubtResponse(
            DoubtsItem(id = "d9"),
            CalteBexResponse(rows, showSuggestions = true)
        ))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("d9", similar.doubtId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.card_calte_bex).visibility)
        assertEquals(
            activity.getString(R.string.we_have_found_similar_doubts).replace("{number}", "1"),
            activity.findViewById<TextView>(R.id.text_count).text.toString()
        )
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("SimilarDoubtBottomSheetFragment"))
    }

    @Test
    fun afterThisIsMyDoubtTheSheetShowsStartOverAgainWhoseTouchClosesIt() {
        File(folder.root, "api/v1/doubt/draft.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"doubt":{"_id":"d9"},"searchResult":{"showSuggestions":true,"doubtsAndQuestions":[
               {"type":"doubt","doubt":{"_id":"d1","on":"2026-12-01T10:00:00.000Z"}},{"type":"doubt","doubt":{"_id":"d2","on":"2026-12-02T10:00:00.000Z"}}]}}}""")
        File(folder.root, "api/v1/doubt/similar/feedback.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        try {
            val fragment = openTagScreen().supportFragmentManager.findFragmentById(R.id.container) as DoubtTagFragment
            fun sheet() = fragment.childFragmentManager.findFragmentByTag("SimilarDoubtBottomSheetFragment") as SimilarDoubtBottomSheetFragment?
            fun idleUntil(done: () -> Boolean) {
                val end = System.currentTimeMillis() + 20_000
                while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            fun touch(view: View) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                val x = at[0] + view.width / 2f
                val y = at[1] + view.height / 2f
                val time = SystemClock.uptimeMillis()
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            }
            // The draft's close matches open the sheet on their own.
            idleUntil { sheet()?.view?.isShown == true }
            val root = sheet()!!.requireView()
            val match = root.findViewById<Button>(R.id.match_button)
            assertEquals(fragment.getString(R.string.similar_doubt_matched), match.text.toString())
            touch(match)
            val startAgain = root.findViewById<Button>(R.id.start_again_view)
            idleUntil { startAgain.isShown && startAgain.height > 0 }

            assertEquals(fragment.getString(R.string.start_over_again), startAgain.text.toString())
            assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.doubts_list_view).visibility)
            // Inside the sheet, under its close button and above "This is my doubt".
            assertTrue(startAgain.width > 0 && startAgain.left >= 0 && startAgain.right <= root.width)
            assertTrue(startAgain.top >= root.findViewById<View>(R.id.cross_button).bottom && startAgain.bottom <= match.top)
            touch(startAgain)
            idleUntil { sheet() == null }
            assertNull(sheet())
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
