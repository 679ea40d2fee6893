/*
 * Describes a target whose id comes from "_id", with a nullable primary flag and title.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isPrimary")
    val isPrimary: Boolean?,
    @SerializedName("title")
    val title: String?
)
