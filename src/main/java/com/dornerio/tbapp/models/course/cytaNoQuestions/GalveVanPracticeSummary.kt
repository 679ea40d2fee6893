/*
 * Holds a practice summary response: a nullable status envelope (time, message, success) wrapping
 * Data, whose Summary gives achieved accuracy and speed, their stage numbers and targets. Callers
 * must null-check data and summary before reading any figure.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GalveVanPracticeSummary(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: Data?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?

) {
    @Keep
    data class Data(
        @SerializedName("summary") val summary: Summary?
    ) {
        @Keep
        data class Summary(
            @SerializedName("accuracy") val accuracy: Float,
            @SerializedName("accuracyStage") val accuracyStage: Int,
            @SerializedName("speed") val speed: Float,
            @SerializedName("speedStage") val speedStage: Int,
            @SerializedName("targetAccuracy") val targetAccuracy: Float,
            @SerializedName("targetSpeed") val targetSpeed: Float
        )
    }
}
