package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both bounds are nullable, so either end may be absent; check before use.
 */
@Keep
data class Date(
    @field:`ak$f`("from")
    val from: String?,
    @field:`ak$f`("to")
    val to: String?
)
