/*
 * Holds the prefix and suffix strings of a class slug as read by Gson, each nullable.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassSlug(
    @SerializedName("prefix")
    val prefix: String?,
    @SerializedName("suffix")
    val suffix: String?
)
