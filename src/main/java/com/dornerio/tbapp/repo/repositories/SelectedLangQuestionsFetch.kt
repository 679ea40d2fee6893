package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

/**
 * The paging arguments are fixed at 1, 0 and 1, so only the two test ids change between calls.
 */
suspend fun ASMTestRepo.selectedLangQuestionsFetch(
  startTestId: String,
  endTestId: String
): TestQuestions {
  val query = instructionsQuery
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
