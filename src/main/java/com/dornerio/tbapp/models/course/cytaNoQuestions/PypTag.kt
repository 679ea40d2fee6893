/*
 * Maps JSON tag data with a required exam date and target info, and an optional stage.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PypTag(
    @SerializedName("examDate") val examDate: String,
    @SerializedName("examStage") val examStage: String?,
    @SerializedName("targetInfo") val targetInfo: TargetInfo

)
