/*
 * Models one poll option: Gson fills prompt and value from JSON, while the other mutable fields
 * hold display and result state.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps names intact through code shrinking so Gson's reflection mapping still works; fields
 * without annotations map by property name.
 */
@Keep
data class Option(
    @SerializedName("prompt")
    val prompt: String? = "",

    @SerializedName("value")
    val value: String? = "",

    var isChecked: Boolean = false,

    var isForQuestionView: Boolean = true,

    val isCorrectOption: Boolean? = true,

    var numOfUsersAttended: Double = 0.0,

    var questionType: String = "mcq",
    var isDisabled: Boolean = false,
    var isRight: Boolean? = null,
    var percent: Double = 0.0
)
