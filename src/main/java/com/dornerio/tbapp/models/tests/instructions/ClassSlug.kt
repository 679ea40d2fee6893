/*
 * Splits a class slug into prefix and suffix strings, either of which may be null.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassSlug(
    @SerializedName("prefix")
    val prefix: String?,
    @SerializedName("suffix")
    val suffix: String?
)
