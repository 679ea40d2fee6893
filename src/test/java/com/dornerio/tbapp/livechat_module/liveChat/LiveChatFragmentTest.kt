/*
 * Hosts LiveChatFragment in a bare AppCompatActivity and drives it by setting values on the
 * fragment-scoped ChatsViewModel: the handshake, the chat list and a block result. The adapter's
 * rows are checked through assertRows, which polls because the list diff finishes off the main
 * thread. The first test follows the join panel being hidden and a blocked user's message being
 * replaced; the second checks that a moderator's text message is laid out as a row.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chats.ChatsViewModel
import app.events.Event
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveChatFragmentTest {

    /**
     * Runs every task queued on the main looper, including LiveData deliveries.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The list's diff runs off the main thread: wait for the rows to be the expected ones. */
    private fun assertRows(fragment: LiveChatFragment, expected: List<String>) {
        // Sleeps 20 ms, then idles so diff results posted back to the main thread are applied, for
        // up to 20 s; the last assert gives a readable failure if the rows never match.
        val end = System.currentTimeMillis() + 20_000
        while (fragment.chatsAdapter.currentList.map { it.text } != expected && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(expected, fragment.chatsAdapter.currentList.map { it.text })
    }

    @Test
    fun aJoinedChatShowsItsMessagesAndMarksABlockedUsers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // How the course video page shows a live class's chat: the room and the class it belongs to.
        val fragment = LiveChatFragment.newInstance(
            LiveChatFragment.Companion.ChatExtras("room1", "", false),
            LiveChatFragment.Companion.CourseVideoExtras("p1", "Course", "e1", "Class", "label", "target", null, null)
        )
        // commitNow attaches the fragment at once, so requireView and the fragment-scoped view
        // model below are ready.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val view = fragment.requireView()
        val join = view.findViewById<View>(com.dornerio.tbapp.R.id.join_chat_layout)
        assertEquals(View.VISIBLE, join.visibility)

        // The chat is ready (the handshake went through): the join panel gives way to the chat.
        val chats = ViewModelProvider(fragment)[ChatsViewModel::class.java]
        // A successful handshake hides the join panel.
        chats.getHandshakeLiveData().value = Event(true)
        idle()
        assertEquals(View.GONE, join.visibility)

        chats.getChatListLiveData().value = arrayListOf(
            Chat(_id = "c1", text = "hello", userId = "u1", role = "participant", msgType = "type_text"),
            Chat(_id = "c2", text = "spam", userId = "u2", role = "participant", msgType = "type_text")
        )
        idle()
        assertRows(fragment, listOf("hello", "spam"))

        // Blocking u2 replaces u2's message with ": [User Blocked]", keeps u1's message as it is
        // and leaves two rows.
        chats.getBlockResultLiveData().value = Event(Pair("u2", true))
        idle()
        assertRows(fragment, listOf("hello", ": [User Blocked]"))
    }

    @Test
    fun aMessageOfAnotherRoleShowsAsText() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val fragment = LiveChatFragment.newInstance(
            LiveChatFragment.Companion.ChatExtras("room1", "", false),
            LiveChatFragment.Companion.CourseVideoExtras("p1", "Course", "e1", "Class", "label", "target", null, null)
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // No idle before the values are set; LiveData keeps the latest value and delivers it once
        // the observers are active and the looper runs.
        val chats = ViewModelProvider(fragment)[ChatsViewModel::class.java]
        chats.getHandshakeLiveData().value = Event(true)
        chats.getChatListLiveData().value = arrayListOf(
            Chat(_id = "c1", text = "welcome", userId = "u1", role = "moderator", msgType = "type_text")
        )
        idle()
        assertRows(fragment, listOf("welcome"))
        val list = fragment.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.chat_rv)
        // measure(0, 0) is UNSPECIFIED in both directions; laying out at 1080 by 1920 makes the
        // list create row views, and one child means the moderator message was bound as a row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.childCount)
    }
}
