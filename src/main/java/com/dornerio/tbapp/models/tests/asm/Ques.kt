/*
 * Holds a parsed question's value, comp string, Option list and a Range read from the capitalised
 * key "Range".
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Ques(
    @SerializedName("comp")
    val comp: String?,
    @SerializedName("options")
    val options: List<Option>?,
    @SerializedName("Range")
    val range: Range?,
    @SerializedName("value")
    val value: String?
)
