/*
 * Loads custom groups by two ids: the target super group id fixed at construction, and the super
 * group id read from the repo on each invoke.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse

internal class LimitedSkillPageCustomGroupsContinuation(
    private val repo: TestBookSelectRepo,
    private val targetSuperGroupId: String
) {
    suspend operator fun invoke(): CustomGroupsResponse {
        return repo.getCustomGroups(
            targetSuperGroupId = targetSuperGroupId,
            superGroupId = repo.getSuperGroupId()
        )
    }
}
