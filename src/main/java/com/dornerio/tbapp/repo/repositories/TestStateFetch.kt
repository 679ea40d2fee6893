/*
 * Reads a test attempt's state for a section and subject. It differs from TestStateRefreshFetch in
 * passing false as the second argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.state.TestState

class TestStateFetch(
    private val repo: TestAttemptRepo,
    private val testId: String,
    private val attemptId: String,
    private val sectionId: String,
    private val subjectId: String
) {

    suspend operator fun invoke(): TestState {
        // The last argument is always true here, while TestStateRefreshFetch lets the caller set
        // it.
        return repo.testApi().getTestState(testId, false, attemptId, sectionId, subjectId, true)
    }
}
