/*
 * Fetches exam categories on each invocation by delegating to the repository's getExamCategories.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse

internal class ExamCategoriesLoader(
    private val repo: TestSeriesRepository,
) {

    suspend operator fun invoke(): TestCategoryResponse = repo.getExamCategories()
}
