/*
 * Wraps one getNorraRio call on the repo's test API. The test, attempt, section and subject
 * identifiers are fixed at construction, so invoke takes no arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse

class NorraRioFetch(
    private val repo: TestAttemptRepo,
    private val testId: String,
    private val attemptId: String,
    private val sectionId: String,
    private val subjectId: String
) {
    suspend operator fun invoke(): NorraRioListResponse {
        return repo.testApi().getNorraRio(testId, attemptId, sectionId, subjectId)
    }
}
