/*
 * Loads custom groups for the category id fixed at construction, with one suspending repo call per
 * invoke.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse

internal class CourseCategoriesContentCustomGroupsContinuation(
    private val repo: TestBookSelectRepo,
    private val categoryId: String,
) {
    suspend operator fun invoke(): CustomGroupsResponse {
        return repo.fetchCustomGroups(categoryId)
    }
}
