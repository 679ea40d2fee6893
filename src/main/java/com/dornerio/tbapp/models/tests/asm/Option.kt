/*
 * Holds one answer choice: prompt and value map to JSON keys of the same name, and the four
 * mutable extra fields default to empty, zero or false.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Option(
    @SerializedName("prompt")
    val prompt: String?,
    @SerializedName("value")
    var value: String?,
    var questionId: String = "",
    var optionId: Int = 0,
    var formattedCurrentQuestion: String = "",
    var isOptionMarked: Boolean = false)
