package repository

import com.dornerio.tbapp.repo.repositories.TestRepo

/**
 * Saves the sections a student chose to answer in a test, as a comma-separated id list.
 */
class QuestionRepository(private val testRepo: TestRepo) {
    suspend fun saveSectionChoices(testId: String, sectionIds: List<String>) {
        testRepo.postSectionChoices(testId, sectionIds.joinToString(","))
    }
}
