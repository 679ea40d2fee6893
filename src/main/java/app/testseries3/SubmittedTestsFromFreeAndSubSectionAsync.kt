/*
 * Invoking this asks the repository for the submission records of the given tests in one series
 * and returns its typed response.
 */
package app.testseries3

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse

class SubmittedTestsFromFreeAndSubSectionAsync(
    private val repository: SectionRepository,
    private val seriesId: String,
    private val testIds: String
) {

    /**
     * The test ids arrive as a single String and are passed on exactly as the caller built it.
     */
    suspend operator fun invoke(): SubmittedTestsResponse =
        repository.getSubmittedTests(seriesId, testIds)
}
