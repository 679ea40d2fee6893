/*
 * Drives the language screen against a MockWebServer whose dispatcher answers from JSON files
 * written to a temporary folder, with the server's URL passed in through a system property. The
 * first test picks a language and follows it through the radio buttons, the stored student, the
 * profile update request and the next language-list request. The second test checks the error
 * message shown when the list request fails. Each test clears the property and shuts the server
 * down in finally, so a failed assertion does not leave the setting pointing at a stopped server.
 */
package com.dornerio.tbapp.android.changeLanguage

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageActivityTest {

    /**
     * A fresh folder for each test; its files are what the dispatcher serves.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Runs the queued main-looper work and sleeps 20 ms in a loop, because network replies arrive
     * on other threads. It returns as soon as the condition holds or after 20 seconds, and it
     * never fails on its own, so a timeout shows up in the assertion that follows.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Measures the list at exactly 1080 wide and at most 1920 high, then lays it out at the
     * measured height, so it creates and places its rows without a real window.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /**
     * takeRequest with a zero timeout returns null once no recorded request is left, which ends
     * the sequence; each call drains what was recorded so far, so callers must accumulate the
     * results.
     */
    private fun MockWebServer.requests(): List<RecordedRequest> = generateSequence { takeRequest(0, TimeUnit.SECONDS) }.toList()

    @Test
    fun aPickedLanguageIsKeptSentAndCarriedByTheNextRequests() {
        // The file's path under the folder root names the request it answers; this one holds the
        // two languages the list should show.
        File(folder.root, "api/v1/common/data.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"data":{"languages":[{"_id":"1","code":"en","name":"English","versionCode":1},{"_id":"2","code":"hn","name":"Hindi","versionCode":1}]}}"""
        )
        File(folder.root, "api/v1/students/me/partial.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        // The address is set before any screen starts, so the screen's network clients are built
        // against this server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            // The token is saved so that requests carry it; the update request is later expected
            // to send Bearer token.
            AppPrefs.saveServerToken("token", 3600)
            // The student starts with tblang en, so a later value of hn can only come from the
            // pick.
            AppPrefs.saveStudent(Student().apply { _id = "s1"; name = "Asha"; tblang = "en" })
            Online.mark()
            val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.languages_rv)
            // The list is laid out on every pass because its rows appear only after the data
            // arrives and a layout has run.
            idleUntil { list.layOut(); list.childCount == 2 }
            val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.lang_name_tv).text.toString() }
            assertEquals(listOf("English", "Hindi"), names)
            // Each row spans the list's full width, and the second row sits wholly below the
            // first.
            assertEquals(list.width, list.getChildAt(1).width)
            assertTrue(list.getChildAt(1).top >= list.getChildAt(0).bottom)

            list.getChildAt(1).performClick()
            val adapter = list.adapter as app.selectlanguage.LanguageAdapter
            // Waits until the first entry is no longer selected, which shows the adapter has taken
            // the list updated by the click.
            idleUntil { adapter.currentList.firstOrNull()?.isSelected == false }
            // Lays the list out again so its rows reflect the new list before the radio buttons
            // are read.
            list.layOut()
            val checked = (0 until list.childCount).map { list.getChildAt(it).findViewById<RadioButton>(R.id.lang_rb).isChecked }
            assertEquals(listOf(false, true), checked)
            assertEquals("hn", AppPrefs.getStudent().tblang)

            // The profile update (Volley) posts the language, with the language and client headers.
            var sent = emptyList<RecordedRequest>()
            // The requests are added up across passes, since each call to requests() drains the
            // server's queue.
            idleUntil { sent += server.requests(); sent.any { it.path!!.startsWith("/api/v1/students/me/partial") } }
            val update = sent.first { it.path!!.startsWith("/api/v1/students/me/partial") }
            assertEquals("POST", update.method)
            assertEquals("hn", update.requestUrl!!.queryParameter("tblang"))
            assertEquals("hn", update.requestUrl!!.queryParameter("language"))
            assertEquals("Bearer token", update.getHeader("Authorization"))
            assertTrue(update.getHeader("X-Tb-Client")!!.startsWith("tbapp,"))

            // The program's next request (the list again, through Retrofit) carries the new language.
            Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup()
            // Two list requests are expected in total, one from each screen.
            idleUntil { sent += server.requests(); sent.count { it.path!!.startsWith("/api/v1/common/data") } == 2 }
            assertEquals("hn", sent.last { it.path!!.startsWith("/api/v1/common/data") }.requestUrl!!.queryParameter("language"))
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun aListThatFailsToLoadSaysSo() {
        // No languages in the folder: the list's request answers 404.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            AppPrefs.init(RuntimeEnvironment.getApplication())
            Online.mark()
            val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
            val message = activity.findViewById<TextView>(R.id.languages_error_tv)
            // isShown stays false until the view and every ancestor are visible, so this waits for
            // the screen to switch to its error state.
            idleUntil { message.isShown }
            assertEquals(activity.getString(R.string.something_went_wrong_please_try_again), message.text.toString())
            // A nonzero size confirms the message is actually laid out, not only marked visible.
            assertTrue(message.isShown && message.width > 0 && message.height > 0)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
