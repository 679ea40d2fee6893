/*
 * Fetches questions in two ways: through an ASMTestRepo extension that uses instructionsQuery with
 * fixed paging, or through a class that holds test, language and topic filters and sends the
 * request when invoked.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

suspend fun ASMTestRepo.selectedLangQuestionsFetch(
  startTestId: String,
  endTestId: String
): TestQuestions {
  val query = instructionsQuery
  // The values 1, 0 and 1 fill the startIndex, limit and sticks positions, which
  // asmTestQuestionsFetch takes from its caller.
  return service.getTestQuestions(
    startTestId,
    endTestId,
    1,
    0,
    1,
    query,
    "",
    "",
    ""
  )
}

class SelectedLangQuestionsFetch(
    private val repo: TestAttemptRepo,
    private val testId: String,
    private val lang: String,
    private val sectionId: String,
    private val subjectId: String,
    private val topicId: String

) {

    suspend operator fun invoke(): TestQuestions {
        // Same request as QuizQuestionsFetch: lang comes from the caller, the projection from repo.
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
