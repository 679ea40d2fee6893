/*
 * Forwards a question error report to api.reportQuestion rather than through service, and returns
 * that call's response body.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody

/**
 * The annotation silences the long-parameter-list check that the ten report fields would otherwise
 * trigger.
 */
@Suppress("LongParameterList")
suspend fun ASMTestRepo.postReportedQuestion(
  testSeriesId: String,
  screenName: String,
  errorFixFeedback: String,
  errorIdInfo: String,
  reportErrorReason: String,
  responseFeedback: String,
  flag: Boolean,
  sectionId: String,
  questionId: String,
  languageCode: Int
): PostResponseBody {
  return api.reportQuestion(
    testSeriesId,
    screenName,
    errorFixFeedback,
    errorIdInfo,
    reportErrorReason,
    reportErrorReason,
    responseFeedback,
    flag,
    sectionId,
    questionId,
    languageCode
  )
}
