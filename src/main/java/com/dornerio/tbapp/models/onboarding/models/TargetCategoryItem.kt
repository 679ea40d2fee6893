package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One exam category of a target super group (its id and title), and whether it is the picked one. */
@Keep
data class TargetCategoryItem(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    var isSelected: Boolean = false
)
