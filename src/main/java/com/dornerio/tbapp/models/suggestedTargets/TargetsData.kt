package com.dornerio.tbapp.models.suggestedTargets

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.Target
import com.google.gson.annotations.SerializedName

/**
 * The data of a suggested-exams answer: the suggested exams.
 */
@Keep
class TargetsData(
    @SerializedName("targets")
    val targets: List<Target>? = null
)
