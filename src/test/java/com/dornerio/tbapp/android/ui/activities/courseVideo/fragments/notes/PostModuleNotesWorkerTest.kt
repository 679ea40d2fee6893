package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes
import com.dornerio.tbapp.repo.repositories.ImageRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PostModuleNotesWorkerTest {

    @Test
    fun notesThatCannotBePostedWaitAsPending() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val repository = ImageRepository()
        Thread {
            runBlocking {
                AppDatabase.getInstance().notesDao().insertNotes(
                    Notes("m1", listOf(Note(0, "text", null, null, "Newton's laws", "01:20", "")), null, false)
                )
            }
        }.apply { start(); join() }

        // The server can't be reached here, so the post fails.
        val input = Data.Builder().putString("moduleId", "m1").putString("productId", "c1").build()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, { it.run() }, unused(), unused(), unused(), unused())
        // The worker waits for the post, and its failure asks WorkManager to run it again.
        assertEquals(ListenableWorker.Result.retry(), PostModuleNotesWorker(app, params).doWork())

        // The database lasts the whole test run: notes another test left waiting may be listed too.
        var pending = emptyList<String>()
        val deadline = System.currentTimeMillis() + 20_000
        while ("m1" !in pending && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            Thread { runBlocking { pending = repository.getPendingNoteIds() } }.apply { start(); join() }
        }
        assertTrue(pending.toString(), "m1" in pending)
    }

    /** The worker reads only its input data; the other parameters stay empty. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T
}
