/*
 * Holds an id and name pair mapped by Gson, both strings left null when the JSON omits them.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
