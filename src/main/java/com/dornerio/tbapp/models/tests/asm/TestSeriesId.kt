/*
 * Pairs a test series id with its access string, both read by Gson.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesId(
    @SerializedName("access")
    val access: String?,
    @SerializedName("id")
    val id: String?
)
