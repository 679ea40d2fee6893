/*
 * Fetches the scholarship test for the current course kind, or returns null when no purchase
 * repository exists.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

suspend fun TestBookSelectRepo.ScholarshipTestLoader(): ScholarshipTest? {
    // Skill courses use "skill", and all others use "select".
    val categoryTitle = if (this.isSkillCourse()) "skill" else "select"
    val repo = getPurchaseRepository() ?: return null
    return repo.getScholarshipTest(
        categoryTitle = categoryTitle,
    )
}
