/*
 * Calls getTestState with true as the second argument and passes the caller's validateStartTime
 * through, where TestStateFetch passes false and true.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.state.TestState

class TestStateRefreshFetch(
    private val repo: TestAttemptRepo,
    private val testId: String,
    private val attemptId: String,
    private val sectionId: String,
    private val subjectId: String,
    private val validateStartTime: Boolean
) {

    /**
     * Each invoke sends a new request, and this class keeps no result between calls.
     */
    suspend operator fun invoke(): TestState {
        return repo.testApi().getTestState(testId, true, attemptId, sectionId, subjectId, validateStartTime)
    }
}
