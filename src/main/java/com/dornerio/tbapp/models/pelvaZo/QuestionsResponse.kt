/*
 * Questions sit under "data"; either level stays null when its key is absent, so readers must
 * null-check both.
 */
package com.dornerio.tbapp.models.pelvaZo

import androidx.annotation.Keep
import com.dornerio.tbapp.database.QuestionData
import com.google.gson.annotations.SerializedName

/**
 * The current-affairs quiz questions served on a day.
 */
@Keep
data class QuestionsResponse(
    @SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("questions") val questions: List<QuestionData>? = null
    )
}
