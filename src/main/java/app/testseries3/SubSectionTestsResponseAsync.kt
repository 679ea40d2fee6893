/*
 * Invoking this suspends on the repository and returns one subsection's tests as a typed response,
 * taking plain ids rather than section objects.
 */
package app.testseries3

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse

class SubSectionTestsResponseAsync(
    private val repository: SectionRepository,
    private val attempted: Boolean,
    private val seriesId: String,
    private val sectionId: String,
    private val subsectionId: String,
    private val skip: Int,
    private val limit: Int
) {

    /**
     * All stored arguments pass through unchanged, so skip and limit here decide which part of the
     * list is requested.
     */
    suspend operator fun invoke(): TestSeriesSectionTestsResponse =
        repository.getSubSectionTests(attempted, seriesId, sectionId, subsectionId, skip, limit)
}
