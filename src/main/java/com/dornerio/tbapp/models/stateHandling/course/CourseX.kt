/*
 * Course id and name pair, where Gson leaves either field null when its key is absent.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseX(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
