/*
 * Holds one FAQ entry as a question with its answer, both strings.
 */
package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Faq(@SerializedName("answer") val answer: String, @SerializedName("question") val question: String)
