package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many exam categories and how many states and union territories there are to choose from. */
@Keep
data class TargetCategoriesCount(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("superGroupCount")
        val superGroupCount: Int?,
        @SerializedName("stateCount")
        val stateCount: Int?
    )
}
