/*
 * Fetches custom groups for the requested target super group, paired with the repo's own current
 * super group id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse

suspend fun TestBookSelectRepo.CustomGroupsLoader(
    targetSuperGroupId: String,
): CustomGroupsResponse {
    val superGroupId = getSuperGroupId()
    return this.getCustomGroups(targetSuperGroupId = targetSuperGroupId, superGroupId = superGroupId)
}
