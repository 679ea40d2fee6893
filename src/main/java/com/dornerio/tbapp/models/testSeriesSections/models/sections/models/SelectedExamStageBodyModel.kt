package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of the selected-stage post: the stage the student picked.
 */
@Keep
data class SelectedExamStageBodyModel(
    @SerializedName("stageId")
    val stageId: String
)
