/*
 * Holds one instruction's text from the JSON key "value", possibly null.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Instruction(
    @SerializedName("value")
    val value: String?
)
