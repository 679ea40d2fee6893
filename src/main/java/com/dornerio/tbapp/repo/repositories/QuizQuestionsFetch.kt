package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

class QuizQuestionsFetch(
    private val repo: TestAttemptRepo,
    private val testId: String,
    private val lang: String,
    private val sectionId: String,
    private val subjectId : String,
    private val topicId: String

) {

    suspend operator fun invoke(): TestQuestions {
        // These paging values are fixed and match SelectedLangQuestionsFetch; keep both in step.
        // preferredLang is read on each invoke.
        return repo.testApi().getTestQuestions(
            testId = testId,
            lang = lang,
            skip = -1,
            limit = 0,
            skipLines = 0,
            preferredLang = repo.preferredLang(),
            sectionId = sectionId,
            subjectId = subjectId,
            topicId = topicId
        )
    }
}
