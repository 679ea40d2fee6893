/*
 * Posts one optional-section response body for a test, with its section index, to the repo's test
 * API and returns the server's reply.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody

class PostOptionalSectionFetch(
    private val repo: TestAttemptRepo,
    private val testId: String,
    private val body: OptionalSectionResponseBody,
    private val sectionIndex: Int
) {


    /**
     * Each invoke sends the same body again, so calling it twice makes two posts.
     */
    suspend operator fun invoke(): PostResponseBody {
        return repo.testApi().postOptionalSectionResponse(testId, body, sectionIndex)
    }
}
