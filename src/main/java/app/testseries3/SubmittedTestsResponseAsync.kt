/*
 * Invoking this fetches submission records for a test-id string in one series, with a body that
 * matches SubmittedTestsFromFreeAndSubSectionAsync call for call.
 */
package app.testseries3

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse

class SubmittedTestsResponseAsync(
    private val repository: SectionRepository,
    private val seriesId: String,
    private val testIds: String
) {

    suspend operator fun invoke(): SubmittedTestsResponse =
        repository.getSubmittedTests(seriesId, testIds)
}
