/*
 * Holds a learning type's name and id as read from JSON, both empty strings by default.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LearningType(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = ""
)
