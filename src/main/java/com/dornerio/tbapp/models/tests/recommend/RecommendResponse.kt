package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What the server recommends after a test: courses, classes, quizzes, videos and premium
 * classes, with the server's time when it answered.
 */
@Keep
data class RecommendResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: RecommendData,
    @SerializedName("curTime")
    val curTime: String = ""
)
