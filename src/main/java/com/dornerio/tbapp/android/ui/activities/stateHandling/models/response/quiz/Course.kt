package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

@Keep
data class Course(
    @FieldName("id") val id: String,
    @FieldName("title") val title: String
)
