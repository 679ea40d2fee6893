/*
 * Submits one section's question response, passing three blank strings and a zero for the
 * remaining postQuestionResponse arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody

suspend fun ASMTestRepo.postQuestionSync(
  sectionId: String,
  responseBody: QuestionResponseBody
): PostQuestionSyncResponse {
  return service.postQuestionResponse(
    sectionId,
    responseBody,
    "",
    "",
    "",
    0
  )
}
