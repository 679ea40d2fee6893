/*
 * Maps a learning type's name and id from JSON.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both parameters default to empty strings, so a no-argument constructor exists.
 */
@Keep
data class LearningType(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = ""
)
