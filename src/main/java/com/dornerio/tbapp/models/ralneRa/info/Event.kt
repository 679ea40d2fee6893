package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Only dates is nullable, so read it with a null check; every other field is required and
 * non-null.
 */
@Keep
data class Event(
    @field:`ak$f`("dates")
    val dates: List<Date>?,
    @field:`ak$f`("isRange")
    val isRange: Boolean,
    @field:`ak$f`("isTentative")
    val isTentative: Boolean,
    @field:`ak$f`("on")
    val on: String,
    @field:`ak$f`("showOnWeb")
    val showOnWeb: Boolean,
    @field:`ak$f`("titles")
    val titles: String,
    @field:`ak$f`("value")
    val value: String
)
