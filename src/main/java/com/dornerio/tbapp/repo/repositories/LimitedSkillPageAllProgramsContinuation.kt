/*
 * Fetches category content for the all programs section from the purchase repository, with the
 * skill flag and dashboard title read from the repo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

internal class LimitedSkillPageAllProgramsContinuation(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): CourseCategoriesContent? {
        // Returns null with no request when the repo has no purchase repository; the logged-in
        // card variant and purchased-class flags are always passed as true.
        return repo.getPurchaseRepository()?.fetchCategoryContent(
            repo.isSkillCourse(),
            0L,
            showLoggedInUserCardVariant = true,
            hasPurchasedClass = true,
            title = repo.getDashboardTitle()
        )
    }
}
