/*
 * Checks PostEnrollmentInfoActivity in two ways. The first test checks that its launch extras
 * reach PostEnrollmentInfoFragment and that destroying it posts a sticky PostEnrollmentEvent. The
 * second checks that, after the students/me answer is marked paid, the page shows the counts from
 * the common data file. That test starts its own MockWebServer over the temporary folder and sets
 * ServerAddress.SETTING. Its finally block clears the property and shuts the server down even when
 * an assertion fails.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.payment.R
import de.greenrobot.event.EventBus
import events.PostEnrollmentEvent
import fragments.PostEnrollmentInfoFragment
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
class PostEnrollmentInfoActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun handsTheLaunchExtrasToItsPageAndPostsTheCloseEvent() {
        val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The title Course and the state 2 passed here come back as the fragment's course_title
        // and state arguments.
        PostEnrollmentInfoActivity.launch(app, "c1", "Course", "10 AM", 2, "icon", true)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, intent).setup()

        val page = controller.get().supportFragmentManager
            .findFragmentById(R.id.select_post_payment_fragment_container) as PostEnrollmentInfoFragment
        assertEquals("Course", page.requireArguments().getString("course_title"))
        assertEquals(2, page.requireArguments().getInt("state"))

        // Any sticky PostEnrollmentEvent already present is removed first, so an event found after
        // destroy must have been posted during destroy.
        EventBus.getDefault().removeStickyEvent(PostEnrollmentEvent::class.java)
        controller.destroy()
        assertNotNull(EventBus.getDefault().getStickyEvent(PostEnrollmentEvent::class.java))
    }

    /**
     * Collects every TextView's text depth-first in child order; views that are neither TextView
     * nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** After a pass is bought (as a test's page opens it), the page names the counts the server gives. */
    @Test
    fun aBoughtPassNamesTheFetchedCounts() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        write("api/v2/students/me.json", """{"success":true,"data":{"globalPassExpiry":{"expiry":"2030-01-01T00:00:00Z"}}}""")
        write("api/v1/common/data.json", """{"success":true,"data":{"mockTestCount":500,"selfPacedCount":20,"targetCount":10}}""")
        // The dispatcher is marked paid for api/v2/students/me before the server starts. The
        // server is created inside this test rather than in setup, and it is shut down in finally.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root).apply { markPaid("api/v2/students/me") }; start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            AppPrefs.init(app.application)
            // The launch arguments are empty strings, state 0 and false, so the sentence checked
            // below is expected to come from the fetched files.
            PostEnrollmentInfoActivity.launch(app, "", "", "", 0, "", false)
            val activity = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, shadowOf(app).nextStartedActivity)
                .setup().get()
            // 500, 20 and 10 are mockTestCount, selfPacedCount and targetCount from the common
            // data file.
            val expected = "Get 500 tests and 20 courses for 10 exams"
            val end = System.currentTimeMillis() + 20_000
            // Polls the whole window tree until the sentence appears or 20 seconds pass.
            while (expected !in texts(activity.window.decorView) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // On failure the message lists every text found in the window.
            assertTrue(texts(activity.window.decorView).toString(), expected in texts(activity.window.decorView))
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
