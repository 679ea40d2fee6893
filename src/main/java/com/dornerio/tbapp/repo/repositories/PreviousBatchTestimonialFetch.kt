/*
 * Requests previous batch testimonials for a course by combining the caller's course code, batch
 * code and skip with the repository's testimonialsQuery.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import kotlinx.coroutines.CoroutineScope

class PreviousBatchTestimonialFetch(
    private val tbSelectRepository: TestBookSelectRepo,
    private val courseCode: String,
    private val batchCode: Long,
    private val skip: Int
) {
    /**
     * skip follows the named batchId positionally, so it must stay in the fourth slot.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) =
        tbSelectRepository.getCourseRepository().getPreviousBatchTestimonial(
            courseCode,
            query = tbSelectRepository.testimonialsQuery,
            batchId = batchCode, skip
        )
}
