/*
 * Fetches the target super group category page for the super group id given at construction.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse

internal class CourseCategoriesContentSuperCategoryContinuation(
    private val repo: TestBookSelectRepo,
    private val superGroupId: String,
) {
    /**
     * Each invoke makes a new repo call, because nothing here caches the response.
     */
    suspend operator fun invoke(): TargetSuperGroupCategoryPageResponse {
        return repo.getTargetSuperGroupPage(superGroupId)
    }
}
