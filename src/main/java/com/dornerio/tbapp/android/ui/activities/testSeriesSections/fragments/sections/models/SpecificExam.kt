package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

@Keep
data class SpecificExam(
    @FieldName("id")
    val id : String,
    @FieldName("title")
    val title : String
)
