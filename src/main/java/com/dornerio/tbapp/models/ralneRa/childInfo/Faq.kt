package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Constructor takes the answer first, then the question.
 */
@Keep
data class Faq(@SerializedName("answer") val answer: String, @SerializedName("question") val question: String)
