package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * overAll is one non-nullable OverAll object, not a list, unlike the cut-offs inside it.
 */
@Keep
data class CutOffs(
    @FieldName("isAdminNotified") val isAdminNotified: Boolean,
    @FieldName("isSectionalCutOffsAbsent") val isSectionalCutOffsAbsent: Boolean,
    @FieldName("overAll") val overAll: OverAll
)
