/*
 * Fetches one test's details from pypApi, passing a null testId through unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.TestResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

suspend fun PreviousYearPaperRepo. testResponseFetch(testId : String?): BaseResponse<TestResponse>? {
    return pypApi.getTestDetails(testId)
}
