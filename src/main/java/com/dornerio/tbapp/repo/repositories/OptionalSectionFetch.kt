/*
 * Asks the repo's test API for the optional sections chosen for one test, keyed only by testId.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.instructions.GetChosenOptionalSectionResponseBody

class OptionalSectionFetch(private val repo: TestAttemptRepo, private val testId: String) {

    suspend operator fun invoke(): GetChosenOptionalSectionResponseBody {
        return repo.testApi().getChosenOptionalSections(testId = testId)
    }
}
