package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse

class QuizOverviewFetch(private val repo: TestAttemptRepo, private val testId: String) {

    suspend operator fun invoke(): TestInstructionsResponse {
        // Uses repo.quizLang(), whereas ForceUpdateInstructionsFetch uses repo.defaultLang().
        return repo.testApi().getTestInstructions(testId = testId, lang = repo.quizLang())
    }
}
