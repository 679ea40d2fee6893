package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * Same id and title shape as Course, but kept as a separate type.
 */
@Keep
data class SpecificExam(
    @FieldName("id") val id: String,
    @FieldName("title") val title: String
)
