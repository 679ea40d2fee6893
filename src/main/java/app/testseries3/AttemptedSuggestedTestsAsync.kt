/*
 * Invoking this suspends once on the repository and returns the suggested tests for the stored
 * series and section.
 */
package app.testseries3

import com.dornerio.tbapp.models.testSeriesSections.models.Section

class AttemptedSuggestedTestsAsync(
    private val repository: SectionRepository,
    private val seriesId: String,
    private val section: Section
) {
    suspend operator fun invoke(): ArrayList<Any> = repository.getSuggestedTests(seriesId, section)
}
