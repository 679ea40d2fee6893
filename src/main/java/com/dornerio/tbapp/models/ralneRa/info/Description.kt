package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both type and value are required, non-null strings with no defaults.
 */
@Keep
data class Description(
    @field:`ak$f`("type")
    val type: String,
    @field:`ak$f`("value")
    val value: String
)
