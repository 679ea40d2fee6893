/*
 * Loads a test's questions in one language, narrowed to a section, subject and topic, with the
 * fields named by the repo's test-questions projection.
 */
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

    /**
     * Arguments are positional, so their order must follow getTestQuestions' parameters; only the
     * identifiers and projection change from call to call.
     */
    suspend operator fun invoke(): TestQuestions {
        // These paging values are fixed and match SelectedLangQuestionsFetch; keep both in step.
        return repo.testApi().getTestQuestions(
            testId,
            lang,
            -1,
            0,
            0,
            repo.getTestQuestionsJson(),
            sectionId,
            subjectId,
            topicId
        )
    }
}
