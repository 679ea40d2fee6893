/*
 * Its code matches AttemptedSubsectionItemsAsync, so what it returns depends only on the attempted
 * flag and the other arguments the caller passes.
 */
package app.testseries3

import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

class UnattemptedSubsectionItemsAsync(
    private val repository: SectionRepository,
    private val attempted: Boolean,
    private val seriesId: String,
    private val section: Section,
    private val subsection: Subsection,
    private val skip: Int,
    private val limit: Int
) {

    /**
     * Skip and limit are forwarded as given, with no check here for zero or negative values.
     */
    suspend operator fun invoke(): ArrayList<Any> = repository.getSubsectionItems(attempted, seriesId, section, subsection, skip, limit)
}
