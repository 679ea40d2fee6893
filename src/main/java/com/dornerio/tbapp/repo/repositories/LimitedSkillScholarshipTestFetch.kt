/*
 * Fetches a scholarship test whose type is set only by the course kind, and yields null when there
 * is no purchase repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

class LimitedSkillScholarshipTestFetch(private val tbSelectRepository: TestBookSelectRepo) {
    suspend operator fun invoke(): ScholarshipTest? {
        val type = if (tbSelectRepository.isSkillCourse()) "skill" else "select"
        return tbSelectRepository.getPurchaseRepository()?.getScholarshipTestByType(
            type = type
        )
    }
}
