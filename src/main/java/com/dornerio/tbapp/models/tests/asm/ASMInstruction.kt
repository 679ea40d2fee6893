/*
 * Instruction text with its sectionNumber and time, read by Gson; any field whose JSON key is
 * missing stays null.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ASMInstruction(
    @SerializedName("sectionNumber")
    val sectionNumber: Int?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("time")
    val time: Int?
)
