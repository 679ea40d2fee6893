/*
 * Uses the same id and name shape as SpecificExam, filled by Gson, with absent keys left null.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subject(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
