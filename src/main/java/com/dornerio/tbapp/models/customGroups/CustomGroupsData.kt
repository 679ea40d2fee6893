package com.dornerio.tbapp.models.customGroups

import unnamed.SerializedName

/**
 * Wraps the groups list under the "groups" key; non-nullable here.
 */
data class CustomGroupsData(
    @SerializedName("groups")
    val groups: List<Group>
)
