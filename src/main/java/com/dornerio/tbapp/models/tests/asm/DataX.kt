/*
 * Wraps one nullable remT integer read by Gson from JSON.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataX(
    @SerializedName("remT")
    val remT: Int?
)
