package com.dornerio.tbapp.models.passes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * header is read from "ques" or "question", and content from "ans" or "answer".
 */
@Keep
data class FaqItem(@`ak$f`(value = "ques", alternate = ["question"]) val header: String,
                   @`ak$f`(value = "ans", alternate = ["answer"]) val content: String,
                   var isExpanded: Boolean,
                   private val position: Int = 0)
