/*
 * Stores one submitted live-poll answer in the app database, then runs the sync worker directly
 * with matching module and parent ids. Because the answer cannot be sent, it expects
 * Result.retry().
 */
package com.jaltetia.liveclasspolling.services.worker

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SyncRenriTecSubmittedAnswersWorkerTest {

    @Test
    fun pollAnswersThatCannotBeSentAreTriedAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The insert runs on its own thread, and join() holds the test until the row is stored,
        // before the worker looks for it.
        Thread {
            runBlocking {
                AppDatabase.getInstance().prinoVexDao()
                    .insertSubmittedAnswer(SubmittedPrinoVexQuestions("poll-1", "q1", "class-1", SubmittedAnswer("B", 12)))
            }
        }.apply { start(); join() }

        // The server can't be reached here, so sending the kept answer fails.
        val input = Data.Builder().putString("moduleId", "poll-1").putString("parentId", "class-1").build()
        // The executor argument runs each task on the calling thread. The four trailing arguments
        // are null values from unused().
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, { it.run() }, unused(), unused(), unused(), unused())
        // doWork() is called directly, not through WorkManager. Result.retry() compares equal to
        // any other retry result, so assertEquals can match it.
        assertEquals(ListenableWorker.Result.retry(), SyncRenriTecSubmittedAnswersWorker(app, params).doWork())
    }

    /** The worker reads only its input data; the other parameters stay empty. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T
}
