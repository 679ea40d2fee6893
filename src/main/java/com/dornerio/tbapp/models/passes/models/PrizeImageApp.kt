package com.dornerio.tbapp.models.passes.models

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both fields default to empty strings when they are not passed to the constructor.
 */
data class PrizeImageApp(
        @`ak$f`("max")
        val max: String = "",
        @`ak$f`("min")
        val min: String = ""
)
