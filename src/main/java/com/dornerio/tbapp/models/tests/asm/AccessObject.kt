/*
 * Groups an Access object with a testSeriesIds list, both read by Gson and null when absent.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessObject(
    @SerializedName("access")
    val access: Access?,
    @SerializedName("testSeriesIds")
    val testSeriesIds: List<TestSeriesId>?
)
