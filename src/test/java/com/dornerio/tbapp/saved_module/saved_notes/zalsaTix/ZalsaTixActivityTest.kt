/*
 * Tests the saved-lessons screen in Robolectric. It reaches the screen both directly and through
 * the vault's tile, which starts it via EventBus, and it serves JSON written to a temporary folder
 * from a MockWebServer. The setup points the app's server address at that server, and teardown
 * clears it. The helpers find views by their exact text and re-lay the lesson list until a row
 * appears. One test draws views into bitmaps and compares them to check which fragment the screen
 * shows.
 */
package com.dornerio.tbapp.saved_module.saved_notes.zalsaTix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.DeleteItemData
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import dialogs.RemoveSavedItemDialog
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.DataFolderDispatcher
import server.Online
import zalsatix.SavedLessonSubjectFragment
import zalsatix.viewmodel.ZalsaTixSubjectContent

@RunWith(RobolectricTestRunner::class)
class ZalsaTixActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. Returns
     * null if there is none.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** Lays the page's list out and looks for a row's text, idling until it shows (20 s at most). */
    private fun View.await(text: String): View? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The list is measured and laid out again on each pass, because rows that arrive later
            // only get views once a layout runs.
            findViewById<RecyclerView>(R.id.item_rv).apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            // Returns as soon as the text shows. Otherwise it sleeps and tries again until 20 s
            // pass, then returns null.
            find(text)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Needs no server data: the page title and first fragment are checked, then a delete event is
     * posted directly.
     */
    @Test
    fun showsTheSubjectPageAndAsksBeforeRemovingALesson() {
        val activity = Robolectric.buildActivity(ZalsaTixActivity::class.java).setup().get()

        assertEquals("Saved lessons", activity.findViewById<TextView>(UiR.id.title_tv).text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is SavedLessonSubjectFragment)

        // The delete click is posted on the default EventBus, as a row would post it, and the
        // activity answers by showing the confirm dialog.
        EventBus.getDefault().post(EventSavedSavedItem.OnDeleteClick(DeleteItemData("l1", listOf("s1"), "saved_lesson")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") is RemoveSavedItemDialog)
    }

    /**
     * Draws the view into a bitmap the size of the view. The view must have been laid out, or
     * width and height are zero.
     */
    private fun View.drawn(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    /**
     * NATIVE graphics mode makes drawing produce real pixels, so the bitmap comparison at the end
     * means something.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theVaultsLessonsTileOpensTheSavedLessonsAndASubjectOpensItsLessons() {
        // Two subjects for the landing list.
        write("api/v1/saved-entities/lessons/subjects.json", """{"success":true,"data":{"subjects":[{"id":"sub-1","title":"Quant","count":2},{"id":"sub-2","title":"Reasoning","count":1}]}}""")
        write("api/v1/saved-entities/lessons.json", """{"success":true,"data":{"lessons":[{"id":"l1","title":"Percentages","savedOn":"2024-01-05T10:00:00.000Z"},{"id":"l3","title":"Series","savedOn":"2024-01-04T10:00:00.000Z"}]}}""")
        // The lessons of sub-1 alone include Ratios, which is not in the unfiltered list, so
        // finding it shows the subject's own request was made.
        write("api/v1/saved-entities/lessons@subjectId=sub-1.json", """{"success":true,"data":{"lessons":[{"id":"l2","title":"Ratios","savedOn":"2024-02-05T10:00:00.000Z"},{"id":"l1","title":"Percentages","savedOn":"2024-01-05T10:00:00.000Z"}]}}""")
        // A plain activity calls VaultActivity.start, and the vault is then built from the intent
        // it recorded.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        VaultActivity.start(from)
        val vault = Robolectric.buildActivity(VaultActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The tile click is posted on EventBus as the vault's item would post it, and the intent
        // it records opens the saved lessons.
        EventBus.getDefault().post(EventVaultItem.OnClick(VaultItem(ItemType.SAVED_LESSONS, "Saved lessons", 0)))
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ZalsaTixActivity::class.java, shadowOf(vault).nextStartedActivity).setup().get()
        // single() also checks that the landing page is the only fragment.
        val landing = activity.supportFragmentManager.fragments.single().requireView()

        assertNotNull(landing.await("Percentages"))
        // Climbs from the text view Quant through its parents to the view whose parent is the
        // RecyclerView, which is the whole row, and clicks it.
        generateSequence(landing.await("Quant")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The subject page is added as a second fragment, so it is picked out by type.
        val subject = activity.supportFragmentManager.fragments.filterIsInstance<ZalsaTixSubjectContent>().single()
        assertNotNull(subject.requireView().await("Ratios"))
        // The subject's page, added over the landing list, reads on its own: its opaque background hides the
        // list (the screen shows just what the page draws) and, clickable, it takes the taps.
        val container = activity.binding.fragmentContainer.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // The container draws both the landing list and the subject page, so equal pixels mean the
        // page fully covers the list.
        assertTrue(container.drawn().sameAs(subject.requireView().drawn()))
        assertTrue(subject.requireView().isClickable)
    }
}
