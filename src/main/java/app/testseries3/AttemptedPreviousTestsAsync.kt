/*
 * Invoking this suspends once on the repository and returns the previously submitted tests for the
 * stored series and section.
 */
package app.testseries3

import com.dornerio.tbapp.models.testSeriesSections.models.Section

class AttemptedPreviousTestsAsync(
    private val repository: SectionRepository,
    private val seriesId: String,
    private val section: Section
) {
    suspend operator fun invoke(): ArrayList<Any> = repository.getPreviouslySubmittedTests(seriesId, section)
}
