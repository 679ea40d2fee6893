/*
 * Gson model for one custom group's payload: the group, its courses and its labels.
 */
package com.dornerio.tbapp.models.customGroups.singleGroup

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.Group
import com.google.gson.JsonElement

/**
 * The labels field stays a raw JsonElement, so callers decide how to read its shape.
 */
data class CustomGroupData(
        @SerializedName("classes")
        val classes: List<Course>,
        @SerializedName("group")
        val group: Group,
        @SerializedName("labels")
        val labels: JsonElement
)
