package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse

class QuizOverviewFetch(private val repo: TestAttemptRepo, private val testId: String) {

    suspend operator fun invoke(): TestInstructionsResponse {
        // The instructions projection, whereas ForceUpdateInstructionsFetch asks for the force-update flag.
        return repo.testApi().getTestInstructions(testId, repo.getTestInstructionsJson())
    }
}
