/*
 * Checks ReplayChatViewModel.markMessages in its two modes over three replay messages, two of them
 * from user u2. Blocking by user replaces the text of every u2 message with the given label and
 * sets blocked, while the other user's message comes back as the same object. Reporting by message
 * id changes only m2. Its neighbour m3 is returned as the original instance, so the earlier block
 * does not carry over to the second result.
 */
package app.basecourse.ui

import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.repo.repositories.ReplayChatRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReplayChatViewModelTest {

    private val messages = listOf(
        ReplayMessage(appearTime = 1000, id = "m1", text = "hello", userId = "u1", userName = "A"),
        ReplayMessage(appearTime = 2000, id = "m2", text = "spam", userId = "u2", userName = "B"),
        ReplayMessage(appearTime = 3000, id = "m3", text = "more spam", userId = "u2", userName = "B")
    )

    @Test
    fun blockingAUserMarksAllTheirMessagesAndReportingMarksOnlyThatOne() {
        val viewModel = ReplayChatViewModel(ReplayChatRepository())

        // The last two flags choose reporting or blocking. With blocking on, both u2 messages are
        // marked even though the message id argument names neither of them.
        viewModel.markMessages("u2", "no need of chat id", messages, ": [User Blocked]", false, true)
        val blocked = viewModel.getFilteredMessages().value!!
        assertSame(messages[0], blocked[0])
        assertEquals(listOf(": [User Blocked]", ": [User Blocked]"), blocked.drop(1).map { it!!.text })
        assertTrue(blocked.drop(1).all { it!!.blocked && it.id.startsWith("m") })

        viewModel.markMessages("u2", "m2", messages, ": [Message Reported]", true, false)
        val reported = viewModel.getFilteredMessages().value!!
        assertEquals(listOf("hello", ": [Message Reported]", "more spam"), reported.map { it!!.text })
        assertTrue(reported[1]!!.reported)
        assertSame(messages[2], reported[2])
    }
}
