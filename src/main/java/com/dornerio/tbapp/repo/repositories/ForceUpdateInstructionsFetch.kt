package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse

class ForceUpdateInstructionsFetch(private val repo: TestAttemptRepo, private val details: TestAttemptDetails) {

    suspend operator fun invoke(): TestInstructionsResponse {
        // Only testId is read from details; the projection asks for the force-update flag alone.
        return repo.testApi().getTestInstructions(details.testId, repo.getForceUpdateJson())
    }
}
