/*
 * Wraps the JSON "groups" array as a list of Group models for Gson.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class CustomGroupsData(
    @SerializedName("groups")
    val groups: List<Group>
)
