/*
 * Fetches a page of test questions for a test id range, sending the repo's sectionsQuery as the
 * query argument and blanks for the remaining arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

suspend fun ASMTestRepo.asmTestQuestionsFetch(
  startTestId: String,
  endTestId: String,
  startIndex: Int,
  limit: Int,
  sticks: Int
): TestQuestions {
  val pass = sectionsQuery
  return service.getTestQuestions(
    startTestId,
    endTestId,
    startIndex,
    limit,
    sticks,
    pass,
    "",
    "",
    ""
  )
}
