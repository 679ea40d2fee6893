/*
 * One question and its answer, read by Gson from the matching JSON keys.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Faq(
    @SerializedName("answer")
    val answer: String,
    @SerializedName("question")
    val question: String
)
