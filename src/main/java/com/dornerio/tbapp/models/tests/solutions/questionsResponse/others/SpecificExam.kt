/*
 * Gson model pairing a title with an id.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.others

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the id from either "id" or "_id" and writes it back as "id".
 */
@Keep
data class SpecificExam(
    @SerializedName("title")
    var title: String,
    @SerializedName(value = "id", alternate = ["_id"])
    var id: String,
)
