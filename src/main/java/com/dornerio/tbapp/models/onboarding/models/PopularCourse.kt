package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A popular course shown among an exam category's exams: its id and name. */
@Keep
data class PopularCourse(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("title") val title: String? = null
)
