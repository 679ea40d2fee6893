/*
 * Opens the notes page for an entity that is a single external link and waits until the link is
 * listed. It then takes the page through pause, stop and destroy. Finally it checks that no
 * exception reached the main thread, including from tasks that fall due within the next second.
 */
package fenmeRa.notes

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class IxbeVexNotesPageTest {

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

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun notesLeftBeforeTheirOnlyLinkOpensCloseQuietly() {
        // Notes that are one outside link open it by themselves a moment after they load; the student leaves first.
        File(folder.root, "api/v1/class/c1/entity/n1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"entity":{"_id":"n1","name":"Algebra Notes","type":"Notes","isExternal":true,
               "externalUrlList":[{"link":"https://example.org/algebra","linkText":"Algebra formulae"}]}}}"""
        )
        // A plain activity serves only to launch the notes page, so the Intent built by
        // IxbeVexNotesActivity.start can be read back from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        IxbeVexNotesActivity.start(from, "n1", "Algebra Notes", "Maths Foundation", "c1")
        // visible() attaches the activity's window so its views are laid out and shown.
        val page = Robolectric.buildActivity(IxbeVexNotesActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible()
        val links = page.get().findViewById<RecyclerView>(R.id.attachments_list)
        idleUntil { links.adapter?.itemCount == 1 }
        val crashes = mutableListOf<Throwable>()
        // The main thread's handler is swapped for one that records every exception reaching it,
        // which turns a crash into a listed failure in the assertion.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            page.pause().stop().destroy()
            // Moving the virtual clock on by one second runs tasks the page posted with a delay,
            // after the page is already destroyed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            // Restored in finally so the thread keeps its original handler even if the lifecycle
            // calls throw.
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
