/*
 * Fetches a scholarship test for an exam, section and scholarship id, and yields null when there
 * is no purchase repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import kotlinx.coroutines.CoroutineScope

class ScholarshipTestByTypeFetch(
    private val tbSelectRepository: TestBookSelectRepo,
    private val source: String,
    private val isGoalSubscription: Boolean,
    private val examId: String,
    private val sectionId: String,
    private val scholarshipId: String,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): ScholarshipTest? {
        // A skill course always gets skill, even from the dashboard. Otherwise the dashboard check
        // comes before the goal flag. So a non-skill course from the dashboard with
        // isGoalSubscription true still sends an empty type.
        val type = when (tbSelectRepository.isSkillCourse()) {
            true -> "skill"
            else -> when {
                source == "dashboard" ->
                    ""
                isGoalSubscription -> "goalSubs"
                else -> "select"
            }
        }
        return tbSelectRepository.getPurchaseRepository()?.getScholarshipTest(
            examId,
            sectionId,
            type,
            scholarshipId
        )
    }
}
