/*
 * Checks that VideoNotesViewModel keeps a note added in offline mode on the device, reports it
 * through checkNoteUpdated, and drops it after an offline delete. waitFor polls a condition with
 * short real sleeps and main-looper drains for up to twenty seconds. loadUntil builds on it,
 * calling loadOfflineNotes again whenever the last result is neither Loading nor equal to the
 * expected list.
 */
package app.basecourse.ui

import android.os.Looper
import app.events.Event2
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoNotesViewModelTest {

    /** Reloads the notes (when no load is running) until they are [expected]. */
    private fun loadUntil(viewModel: VideoNotesViewModel, moduleId: String, expected: List<Any>) = waitFor {
        val result = viewModel.notesResult.value
        if (result is RequestResult.Success && result.data == expected) true
        else { if (result !is RequestResult.Loading) viewModel.loadOfflineNotes(moduleId); false }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aNoteWrittenOfflineIsKeptOnTheDeviceAndWaitsToBePosted() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val viewModel = VideoNotesViewModel(app)
        val moduleId = "notes-test-module"
        // The same Note instance is later compared by equality with what the notes load returns.
        val note = Note(1, "text", null, null, "Ratio shortcut", "00:42", "")

        viewModel.addNote(moduleId, note, true)
        loadUntil(viewModel, moduleId, listOf(note))
        viewModel.checkNoteUpdated(moduleId)
        waitFor { viewModel.noteUpdated.value != null }

        assertEquals(listOf(note), (viewModel.notesResult.value as RequestResult.Success).data)
        // The !! fails the test if no content comes back, and the content must be true.
        assertTrue(viewModel.noteUpdated.value!!.getContentIfNotHandled()!!)

        viewModel.deleteNote(moduleId, note, true)
        loadUntil(viewModel, moduleId, emptyList())
        assertEquals(emptyList<Any>(), (viewModel.notesResult.value as RequestResult.Success).data)
    }
}
