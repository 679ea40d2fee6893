/*
 * Gson model holding only a class id, read from the "classId" key.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class GroupId(
    @SerializedName("classId")
    val classId: String
)
