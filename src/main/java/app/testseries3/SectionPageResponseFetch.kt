/*
 * Fetches one page of a subsection's tests, then the submission records for those tests, stores
 * both through the repository, and returns a page object that carries the paging inputs and the
 * tests. The submissions request needs test ids from the first response, so each deferred is
 * awaited before the next one starts, and the two calls run one after the other, not in parallel.
 * The scope property must be assigned before invoke is called, or reading the lateinit property
 * throws.
 */
package app.testseries3

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SectionPageResponseFetch(
    private val bundle: SectionBundle,
    private val section: Section,
    private val subsection: Subsection,
    private val repository: SectionRepository,
    private val skip: Int,
    private val limit: Int,
    private val pageNumber: Int
) {

    // Scope in which the two requests are started.
    lateinit var scope: CoroutineScope

    /**
     * The series id and attempted state come from the bundle, while the section and subsection ids
     * come from the constructor arguments.
     */
    suspend operator fun invoke(): SectionPageResponse {
        val seriesId = bundle.testSeriesId
        val sectionId = section.id
        val subsectionId = subsection.id
        val attemptedStatus = bundle.attemptedState
        val subSectionTestsDeferred = scope.async {
            repository.getSubSectionTests(attemptedStatus, seriesId, sectionId, subsectionId, skip, limit)
        }
        val subSectionTestResponse = subSectionTestsDeferred.await()
        // These ids are derived from the first response and sent to the submissions call, which is
        // why the first deferred is awaited before this line.
        val testIds = repository.getTestIdsFromResponse(subSectionTestResponse)
        val submittedTestResponseDeferred = scope.async {
            repository.getSubmittedTests(seriesId, testIds)
        }
        val submittedTestResponse = submittedTestResponseDeferred.await()
        val list = listOf(subSectionTestResponse, submittedTestResponse)
        val sectionTestsResponse = list[0] as TestSeriesSectionTestsResponse
        val tests = sectionTestsResponse.testSeriesSectionTests.tests
        val submittedTestsResponse = list[1] as SubmittedTestsResponse
        // Both responses are stored before the page object is built, so if storing throws, no page
        // is returned.
        repository.storeSectionTests(sectionTestsResponse, submittedTestsResponse)
        return SectionPageResponse()
            .apply {
                this.pageNumber = this@SectionPageResponseFetch.pageNumber
                this.subsection = this@SectionPageResponseFetch.subsection
                this.skip = this@SectionPageResponseFetch.skip
                this.limit = this@SectionPageResponseFetch.limit
                // The cast does not copy, so pageItems and tests refer to the same list, and a
                // change made through one shows through the other.
                this.pageItems = tests as ArrayList<Any>
                this.tests = tests
            }
    }
}
