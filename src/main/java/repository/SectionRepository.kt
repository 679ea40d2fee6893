package repository

import com.dornerio.tbapp.models.tests.preInstructions.Bucket
import com.dornerio.tbapp.repo.repositories.TestRepo

/**
 * The test's section buckets: which subjects each bucket offers and which are chosen.
 */
class SectionRepository(private val testRepo: TestRepo) {
    suspend fun getBuckets(testId: String): List<Bucket> =
        testRepo.getTestBucketInfo(testId)?.buckets.orEmpty()
}
