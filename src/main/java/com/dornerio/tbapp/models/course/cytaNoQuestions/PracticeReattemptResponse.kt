/*
 * Maps a status-only response for a practice reattempt: time, message and success flag, each
 * nullable, with no data payload.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PracticeReattemptResponse(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
)
