/*
 * Fetches a page of test questions for a test id range, in the same way as asmTestQuestionsFetch
 * but with testQuery as the query argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

suspend fun ASMTestRepo.viewPagerQuestionsFetch(
  startTestId: String,
  endTestId: String,
  startIndex: Int,
  limit: Int,
  sticks: Int
): TestQuestions {
  val query = testQuery
  return service.getTestQuestions(
    startTestId,
    endTestId,
    startIndex,
    limit,
    sticks,
    query,
    "",
    "",
    ""
  )
}
