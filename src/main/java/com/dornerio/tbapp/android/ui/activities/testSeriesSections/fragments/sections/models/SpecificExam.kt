package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import unnamed.JsonAnnotations.FieldName

@Keep
data class SpecificExam(
    @FieldName("id")
    val id : String,
    @FieldName("title")
    val title : String
)
