/*
 * Checks the saved-notes list and what happens when a note is tapped, running the activity in
 * Robolectric against a MockWebServer. The server's dispatcher serves JSON files that each test
 * writes into a temporary folder. Each test starts its own server and sets the app's server
 * address property to it. A try/finally block clears the property and shuts the server down even
 * when an assertion fails. After setup, each test polls the main looper while network threads load
 * the notes, then checks the list or the activity that a tap starts.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.saved_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SavedNotesActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** Two full pages of 40 notes, then an empty one: all 80 notes are listed. */
    @Test
    fun aSecondFullPageOfNotesIsListedAfterTheFirst() {
        // Builds one response page of 40 notes starting at a given index. page(0) holds n0 to n39,
        // and page(40) holds n40 to n79.
        val page = { from: Int -> (from until from + 40).joinToString(",", """{"success":true,"data":{"studentNotes":[""", "]}}") {
            """{"_id":"n$it","entityName":[{"language":"en","value":"Note $it"}]}""" } }
        // Only the first write creates the folders, because the other files go into the same
        // folder.
        File(folder.root, "api/v1/students/me/library/module-notes@skip=0.json").apply { parentFile!!.mkdirs() }.writeText(page(0))
        File(folder.root, "api/v1/students/me/library/module-notes@skip=40.json").writeText(page(40))
        // The empty page that ends the listing, so the test can check that loading stops at 80
        // notes.
        File(folder.root, "api/v1/students/me/library/module-notes.json").writeText("""{"success":true,"data":{"studentNotes":[]}}""")
        // The dispatcher is set before start(), so the first request is already served from the
        // folder.
        val stand = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, stand.url("/").toString())
        try {
            Online.mark()
            // AppPrefs is set up before the activity is built, so the activity can read
            // preferences from its first lifecycle step.
            AppPrefs.init(RuntimeEnvironment.getApplication())
            val controller = Robolectric.buildActivity(SavedNotesActivity::class.java).setup()
            val list = controller.get().findViewById<RecyclerView>(R.id.saved_notes_rv)
            val end = System.currentTimeMillis() + 5_000
            // Waits at most 5 s for both full pages. Sleeping between idles gives network threads
            // time to answer.
            while (list.adapter!!.itemCount < 80 && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(80, list.adapter!!.itemCount)
            // The activity is driven through its remaining lifecycle steps before the server is
            // shut down in finally.
            controller.pause().stop().destroy()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            stand.shutdown()
        }
    }

    /** A saved note's row, tapped where its texts show, opens the lesson video it was taken on, which plays. */
    @Test
    fun aSavedNoteOpensTheLessonVideoItWasTakenOn() {
        // A single course note. Its entityId m1 is the module the tap must open, and parentId c1
        // is the class in the video request path.
        File(folder.root, "api/v1/students/me/library/module-notes.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"studentNotes":[{"_id":"n1","parentId":"c1","entityId":"m1","parentType":"course","lessonId":"l1",
               "className":[{"language":"en","value":"Algebra course"}],"entityName":[{"language":"en","value":"Linear equations"}]}]}}""")
        val stand = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, stand.url("/").toString())
        try {
            Online.mark()
            AppPrefs.init(RuntimeEnvironment.getApplication())
            // As the vault's saved notes tile opens it.
            val controller = Robolectric.buildActivity(SavedNotesActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), SavedNotesActivity::class.java)).setup()
            val activity = controller.get()
            // Rows appear only after the response arrives and the list lays out, so the loop below
            // waits on childCount.
            val list = activity.findViewById<RecyclerView>(R.id.saved_notes_rv)
            val end = System.currentTimeMillis() + 20_000
            while (list.childCount == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val row = list.getChildAt(0)
            val name = row.findViewById<TextView>(R.id.entity_name_text)
            assertEquals("Linear equations", name.text.toString())
            // The row must span the list and its name must have a height, or the touch computed
            // below could miss it.
            assertTrue(row.width == list.width && name.height > 0)

            // A finger on the note's name.
            val (at, rowAt) = IntArray(2).also { name.getLocationInWindow(it) } to IntArray(2).also { row.getLocationInWindow(it) }
            // The point is the middle of the name, in coordinates relative to the row, because the
            // events go to the row.
            val x = at[0] - rowAt[0] + name.width / 2f
            val y = at[1] - rowAt[1] + name.height / 2f
            val now = SystemClock.uptimeMillis()
            row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            // The up event comes 50 ms after the down event, which the row treats as a tap rather
            // than a long press.
            row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric records started activities instead of running them, so the intent is
            // read back from the shadow.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CourseVideoActivity::class.java.name, started?.component?.className)
            // The module id sent is the note's entityId.
            assertEquals("m1", started.getStringExtra("module_id"))
            // The video page plays the note's video.
            File(folder.root, "api/v1/class/c1/entity/m1.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"entity":{"_id":"m1","type":"Video","name":"Linear equations",
               "hasAccess":true,"isReleased":true,"hostingMedium":"Vimeo","m3u8":"${stand.url("/videos/m1.m3u8")}"}}}""")
            // The entity JSON written just before gives an m3u8 address on this same server, and
            // the started intent is reused as is so the video page gets the module id.
            val video = Robolectric.buildActivity(CourseVideoActivity::class.java, started).setup()
            // A lambda, so each call looks the view up again after the video activity has changed
            // its layout.
            val playerView = { video.get().findViewById<com.google.android.exoplayer2.ui.StyledPlayerView>(com.dornerio.tbapp.R.id.player_view) }
            val end2 = System.currentTimeMillis() + 8_000
            // Waits up to 8 s for the player to get a media item.
            while (playerView()?.player?.currentMediaItem == null && System.currentTimeMillis() < end2) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            // The player's item must be the m3u8 address from the entity JSON.
            assertEquals(stand.url("/videos/m1.m3u8").toString(), playerView()!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            assertTrue(playerView()!!.isShown && playerView()!!.width > 0 && playerView()!!.height > 0)
            // Both activities are destroyed inside try, before finally shuts the server down.
            video.pause().stop().destroy()
            controller.pause().stop().destroy()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            stand.shutdown()
        }
    }
}
