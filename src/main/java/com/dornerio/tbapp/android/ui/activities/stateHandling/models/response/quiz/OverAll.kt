package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * The key "SNo" differs in case from sNo, so renaming the property must leave the annotation
 * string unchanged.
 */
@Keep
data class OverAll(
    @FieldName("cutOffs") val cutOffs: List<CutOff>,
    @FieldName("SNo") val sNo: Int,
    @FieldName("title") val title: String
)
