/*
 * Loads the my-classes response through the repo, passing the dashboard subtitle that the repo
 * supplies when invoke runs.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

internal class LimitedSkillPageMyClassesContinuation(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): MyClassesResponse {
        return repo.fetchMyClasses(subtitle = repo.getDashboardSubtitle())
    }
}
