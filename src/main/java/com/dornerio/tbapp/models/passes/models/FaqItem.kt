/*
 * Holds one FAQ entry parsed by Gson, which accepts either the "ques"/"question" or the
 * "ans"/"answer" keys, plus a mutable isExpanded flag.
 */
package com.dornerio.tbapp.models.passes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FaqItem(@SerializedName(value = "ques", alternate = ["question"]) val header: String,
                   @SerializedName(value = "ans", alternate = ["answer"]) val content: String,
                   var isExpanded: Boolean,
                   private val position: Int = 0)
