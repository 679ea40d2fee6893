/*
 * Runs TestAttemptRepo against the app database under Robolectric, on Dispatchers.IO. The repo
 * must first report no stored questions. After one TestQuestionResponse is inserted through the
 * DAO, it must report stored questions and list that row's test id.
 * SettingsRepo.clearAllDataFromDatabase must then leave nothing stored again.
 */
package com.dornerio.tbapp.repo.repositories

import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import dashboard.settings.SettingsRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestAttemptRepoStoredResponsesTest {

    @Test
    fun answersSavedOfflineAreFoundForSyncAndClearedOnLogout() = runBlocking(Dispatchers.IO) {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val repo = TestAttemptRepo()
        assertFalse(repo.hasStoredQuestions())

        AppDatabase.getInstance().testQuestionDao().insertTestQuestion(
            TestQuestionResponse("t1", "q1", "q1", "10", "2", listOf("1", "3"), "5", false, "en", null, null, null, 0, "9")
        )

        assertTrue(repo.hasStoredQuestions())
        // The stored ids are test ids, not question ids: the one row for test t1 gives the single
        // entry "t1".
        assertEquals(listOf("t1"), repo.getStoredQuestionIds())
        // The multi-answer list comes back from the database as the same two strings in the same
        // order.
        assertEquals(listOf("1", "3"), AppDatabase.getInstance().testQuestionDao().getQuestionsByTest("t1").single().multiMarkedOptions)

        // Clearing is done through SettingsRepo, and the repo's next check must see the row gone.
        SettingsRepo().clearAllDataFromDatabase()
        assertFalse(repo.hasStoredQuestions())
    }
}
