/*
 * Fetches the submitted-tests response by passing the two constructor strings, in order, to the
 * repository on each call.
 */
package app.testseries3

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse

class SubmittedTestsFetcher(private val repository: SectionRepository, private val arg1: String, private val arg2: String) {
    suspend operator fun invoke(): SubmittedTestsResponse {
        return repository.getSubmittedTestsResponse(arg1, arg2)
    }
}
