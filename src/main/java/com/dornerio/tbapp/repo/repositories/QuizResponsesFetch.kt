/*
 * Fetches the saved responses for one attempt of a test, scoped to a section and subject, with one
 * test API call per invoke.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.response.TestResponses

class QuizResponsesFetch(
    private val repo: TestAttemptRepo,
    private val testId: String,
    private val attemptId: String,
    private val sectionId: String,
    private val subjectId: String
) {
    suspend operator fun invoke(): TestResponses {
        return repo.testApi().getTestResponses(testId, attemptId, sectionId, subjectId)
    }
}
