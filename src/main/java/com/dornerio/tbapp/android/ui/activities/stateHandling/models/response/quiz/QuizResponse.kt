package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * curTime stays a raw String here and is not parsed into a time.
 */
@Keep
data class QuizResponse(
    @FieldName("curTime") val curTime: String,
    @FieldName("data") val data: QuizResponseData,
    @FieldName("message") val message: String,
    @FieldName("success") val success: Boolean
)
