package com.dornerio.tbapp.userprofile.edit.models.constantmodels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The choices that the profile offers, as students/constants returns them. */
@Keep
data class ConstantLists(
    @SerializedName("academicDegrees")
    val academicDegrees: List<String> = emptyList(),
    @SerializedName("casteCategories")
    val casteCategories: List<String> = emptyList()
)
