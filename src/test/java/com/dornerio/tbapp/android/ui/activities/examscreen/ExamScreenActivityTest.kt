package com.dornerio.tbapp.android.ui.activities.examscreen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.examscreen.SpecificExamFragment
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExamScreenActivityTest {

    @Test
    fun anExamPageTheServerCannotBeReachedForShowsAnEmptyStateInsteadOfTheTabs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExamScreenActivity::class.java)
            .putExtra("exam_id", "ssc-cgl")
        val activity = Robolectric.buildActivity(ExamScreenActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.fragments.single()
        assertTrue(fragment is SpecificExamFragment)

        val root = fragment.requireView()
        val end = System.currentTimeMillis() + 20_000
        fun emptyStateShown() =
            root.findViewById<View>(R.id.empty_state_no_network_container).visibility == View.VISIBLE ||
                root.findViewById<View>(R.id.empty_state_error_container).visibility == View.VISIBLE
        while (!emptyStateShown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(emptyStateShown())
        assertEquals(View.GONE, root.findViewById<View>(R.id.tabs).visibility)
    }

    @Test
    fun aServerErrorShowsTheErrorStatesMessageAndRetryWhichAsksAgain() {
        val folder = File(System.getProperty("java.io.tmpdir"), "exam-" + System.nanoTime()).apply { mkdirs() }
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val intent = Intent(RuntimeEnvironment.getApplication(), ExamScreenActivity::class.java)
                .putExtra("exam_id", "ssc-cgl")
            val activity = Robolectric.buildActivity(ExamScreenActivity::class.java, intent).setup().visible().get()
            val error = activity.findViewById<View>(R.id.empty_state_error_container)
            fun asked() = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.count { it.path!!.startsWith("/api/v1/target/ssc-cgl/page") }
            idle { error.visibility == View.VISIBLE }

            // The page's error state: its message, and under it a labelled Retry, both on screen.
            val message = error.findViewById<TextView>(R.id.message)
            val retry = error.findViewById<TextView>(R.id.retry)
            assertEquals("Something went wrong. Please try again.", message.text.toString())
            assertEquals("RETRY", retry.text.toString())
            assertTrue(message.width > 0 && retry.width > 0 && retry.top >= message.bottom)
            assertTrue(error.height > retry.bottom)
            assertEquals(1, asked())

            retry.performClick()
            var again = 0
            idle { again += asked(); again > 0 }
            assertEquals(1, again)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            folder.deleteRecursively()
        }
    }

    private fun idle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
