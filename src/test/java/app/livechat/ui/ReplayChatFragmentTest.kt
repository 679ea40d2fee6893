/*
 * Hosts ReplayChatFragment in an AppCompatActivity and drives it through its view models. Replayed
 * messages fill the list, and a block result from ChatsViewModel rewrites the blocked user's rows.
 * PrinoVexViewModel's answerVisible shows the block overlay, and a chat not yet generated shows
 * its notice in place of the loader. The report tests go through the message tap, the action
 * dialog and the reasons dialog as a user would. They then check that only a successful server
 * answer marks the reported row.
 */
package app.livechat.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.basecourse.ui.ReplayChatViewModel
import app.chats.ChatsViewModel
import app.emi.PrinoVexViewModel
import app.events.Event
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.RadioGroup
import app.chat.event.ChatTextClick
import java.time.Duration
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReplayChatFragmentTest {

    /**
     * Listed newest first by appearTime, and the tests expect rows in this same order; m2 from u2
     * is the message the report tests act on.
     */
    private val messages = listOf(
        ReplayMessage(appearTime = 3000, id = "m3", text = "more spam", userId = "u2", userName = "B", msgType = "type_text"),
        ReplayMessage(appearTime = 2000, id = "m2", text = "spam", userId = "u2", userName = "B", msgType = "type_text"),
        ReplayMessage(appearTime = 1000, id = "m1", text = "hello", userId = "u1", userName = "A", msgType = "type_text")
    )

    private fun start(chatNotGenerated: Boolean): Pair<AppCompatActivity, ReplayChatFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set after setup but before the fragment is added, so the fragment's views
        // inflate under MaterialComponents.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // How the course video page shows a class's chat room: the room and whether its replay exists yet.
        val fragment = ReplayChatFragment.newInstance("room1", chatNotGenerated)
        // commitNow adds the fragment synchronously, so requireView works as soon as start
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    /**
     * Reads rows from the adapter's current list rather than from views; a null text counts as an
     * empty string.
     */
    private fun rowTexts(fragment: ReplayChatFragment) =
        fragment.adapter.currentList.map { (it as ReplayMessage).text ?: "" }

    /** The list's diff runs off the main thread: wait for the rows to be the expected ones. */
    private fun assertRows(fragment: ReplayChatFragment, expected: List<String>) {
        // Polls for up to 20 s, idling the main looper each round; on timeout, the final
        // assertEquals reports the last rows seen.
        val end = System.currentTimeMillis() + 20_000
        while (rowTexts(fragment) != expected && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected, rowTexts(fragment))
    }

    @Test
    fun replayedMessagesShowAndABlockedUsersMessagesAreMarked() {
        val (activity, fragment) = start(chatNotGenerated = false)
        val view = fragment.requireView()
        val replay = ViewModelProvider(fragment)[ReplayChatViewModel::class.java]

        // Setting the replay LiveData directly makes the rows come from messages and not from any
        // network answer.
        replay.getReplayMessagesLiveData().value = messages
        shadowOf(Looper.getMainLooper()).idle()
        assertRows(fragment, listOf("more spam", "spam", "hello"))
        assertEquals(View.GONE, view.findViewById<View>(com.dornerio.tbapp.R.id.replay_chat_loading).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(com.dornerio.tbapp.R.id.replay_chat_content).visibility)

        // The chat view model reports u2 blocked: their messages are shown as blocked.
        ViewModelProvider(fragment)[ChatsViewModel::class.java].getBlockResultLiveData().value = Event(Pair("u2", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertRows(fragment, listOf(": [User Blocked]", ": [User Blocked]", "hello"))

        // While the class's poll answer is on, the chat is covered.
        ViewModelProvider(activity)[PrinoVexViewModel::class.java].answerVisible.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(com.dornerio.tbapp.R.id.replay_chat_block_overlay).visibility)
    }

    @Test
    fun aReplayWhoseChatIsNotReadySaysSo() {
        val (_, fragment) = start(chatNotGenerated = true)
        val view = fragment.requireView()
        assertEquals(View.VISIBLE, view.findViewById<TextView>(com.dornerio.tbapp.R.id.replay_chat_not_generated).visibility)
        assertEquals(View.GONE, view.findViewById<View>(com.dornerio.tbapp.R.id.replay_chat_loading).visibility)
    }

    /** Taps u2's "spam", chooses report and sends the second reason, as a user does. */
    private fun reportSpam(fragment: ReplayChatFragment): ReportChatDialogFragment {
        ViewModelProvider(fragment)[ReplayChatViewModel::class.java].getReplayMessagesLiveData().value = messages
        assertRows(fragment, listOf("more spam", "spam", "hello"))

        // A tap on u2's "spam" offers report / block; report opens the reasons.
        fragment.onChatTextClicked(ChatTextClick("u2", "m2"))
        // Advances a second of looper time so the report/block dialog opened by the tap is showing
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().findViewById<View>(com.dornerio.tbapp.R.id.reportActionTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reasons dialog must be on the fragment's parent manager under this exact tag, or the
        // lookup returns null and the cast fails.
        val report = fragment.parentFragmentManager.findFragmentByTag("ReportChatDialogFragment") as ReportChatDialogFragment
        val reasons = report.requireView().findViewById<RadioGroup>(com.dornerio.tbapp.R.id.report_options)
        // RadioGroup.check takes a view id, not an index, so the second option's id is read from
        // its child view.
        reasons.check(reasons.getChildAt(1).id)
        report.requireView().findViewById<View>(com.dornerio.tbapp.R.id.submit_button).performClick()
        return report
    }

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aReportedMessageIsMarkedOnceTheReportIsSent() {
        // Writes {"success":true} at api/v1/chat/report-messages.json in the folder the
        // DataFolderDispatcher serves from, before the server starts.
        File(folder.root, "api/v1/chat/report-messages.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // Set before the fragment starts, so its requests go to this server; the finally block
        // clears it and shuts the server down even when an assertion fails.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val (_, fragment) = start(chatNotGenerated = false)
            Online.mark()
            reportSpam(fragment)
            // The server's answer that the report was taken marks the message.
            assertRows(fragment, listOf("more spam", ": [Message Reported]", "hello"))
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun aReportThatFailsIsNotTakenAsSent() {
        val (_, fragment) = start(chatNotGenerated = false)
        // No server answers here, so the report's request fails.
        val chats = ViewModelProvider(reportSpam(fragment))[ChatsViewModel::class.java]
        // Waits up to 10 s for the outcome, idling the main looper each round so the failure can
        // be posted.
        val end = System.currentTimeMillis() + 10_000
        while (chats.getReportLiveData().value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(false, chats.getReportLiveData().value?.peekContent())
        // With a false outcome, the spam row keeps its original text.
        assertRows(fragment, listOf("more spam", "spam", "hello"))
    }
}
