/*
 * Gson model holding a single marked option, a time value as Double, and a nullable list of marked
 * options whose entries may themselves be null.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class StudentResponse(
    @SerializedName("markedOption")
    val markedOption: String?,
    @SerializedName("time")
    val time: Double = 0.0,
    @SerializedName("multiMarkedOptions")
    val multiMarkedOptions: ArrayList<String?>?
)
