package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Module and rating may each be absent; check before reading nested values.
 */
@Keep
data class Summary(
    @`ak$f`("module")
    val module: Module?,
    @`ak$f`("rating")
    val rating: Rating?
)
