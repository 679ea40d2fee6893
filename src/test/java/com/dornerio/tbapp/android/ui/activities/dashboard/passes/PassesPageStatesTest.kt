/*
 * Checks the passes page's error state and its retry against a local MockWebServer that answers
 * from a temporary folder. The test opens the page before any passes file exists and waits for the
 * error container. It then writes the passes file and taps retry. The same server and folder serve
 * both loads, so the second load sees the new file.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.ui.R
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class PassesPageStatesTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Online.mark() runs before the address is set and before any activity exists.
        Online.mark()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Paths are relative to the folder root, and parent directories are created before writing.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Drains the looper and sleeps 20 ms until done or 20 seconds pass. It never fails by itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Unlike the helper in the other passes test, this one reads every TextView, shown or not.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFailedLoadShowsTheErrorStateAndItsRetryLoadsTheFoldersPasses() {
        write("api/v2/passes/page.json", """{"success":true,"data":{}}""")
        write("api/v2/passes/exams-covered.json", """{"success":true,"data":{"superGroup":[]}}""")
        // No passes answer yet (404): the page shows its error state.
        val activity = Robolectric.buildActivity(PassesActivity::class.java).setup().get()
        val page = (activity.supportFragmentManager.findFragmentByTag("PassesFragment") as PassesFragment).requireView()
        val error = page.findViewById<View>(R.id.empty_state_error_container)
        // Waits until the failed passes request has turned the error container visible.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // The passes as the server sends them, with no offer metadata.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","title":"Pass Pro","cost":499,"validity":31536000000},
            {"_id":"p2","title":"Pass Basic","cost":199,"validity":15768000000}]}}""")
        // The passes file exists only from here on, so the retry is what makes the passes request
        // succeed.
        error.findViewById<View>(R.id.retry).performClick()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Both conditions must hold: the error container is gone and the list holds rows.
        idleUntil { error.visibility == View.GONE && (list.adapter?.itemCount ?: 0) > 0 }
        // An exact 8000 px tall layout binds enough rows that both pass titles get views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        assertTrue(texts(list).containsAll(listOf("Pass Pro", "Pass Basic")))
    }
}
