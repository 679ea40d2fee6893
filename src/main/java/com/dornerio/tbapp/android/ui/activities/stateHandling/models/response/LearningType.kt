package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response

import androidx.annotation.Keep
import unnamed.SerializedName

@Keep
data class LearningType(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = ""
)
