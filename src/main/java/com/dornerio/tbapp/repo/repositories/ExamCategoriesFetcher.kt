/*
 * Fetches exam categories with one suspend call to the course repository held by the given repo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse

class ExamCategoriesFetcher(private val repo: PreviousYearPaperRepo) {
    suspend operator fun invoke(): TargetSuperGroupResponse = repo.courseRepo.getExamCategories("")
}
