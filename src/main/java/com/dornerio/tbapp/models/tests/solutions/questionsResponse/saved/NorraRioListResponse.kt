package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The ids of a test's questions that the student has saved. Gson may still leave data null when
 * the server sends none, which the Java callers check.
 */
@Keep
data class NorraRioListResponse(
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("qids")
        val qids: List<String>? = null
    )
}
