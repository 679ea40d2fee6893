/*
 * Invoking this suspends on the repository to fetch the unattempted free items of one section and
 * subsection as an untyped list.
 */
package app.testseries3

import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

class UnattemptedSectionFreeItemsAsync(
    private val repository: SectionRepository,
    private val seriesId: String,
    private val section: Section,
    private val subsection: Subsection,
    private val skip: Int,
    private val limit: Int
) {

    /**
     * Skip and limit pass through unchanged, and unlike the subsection-items calls, no attempted
     * flag is sent.
     */
    suspend operator fun invoke(): ArrayList<Any> =
        repository.getUnattemptedSectionFreeItems(seriesId, section, subsection, skip, limit)
}
