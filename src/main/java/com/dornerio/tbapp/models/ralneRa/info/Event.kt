/*
 * Gson model of an event, with on, value and titles strings and flags for range, tentative and web
 * display.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The dates list is nullable, and each Date in it may lack either bound, so readers must handle
 * both cases.
 */
@Keep
data class Event(
    @field:SerializedName("dates")
    val dates: List<Date>?,
    @field:SerializedName("isRange")
    val isRange: Boolean,
    @field:SerializedName("isTentative")
    val isTentative: Boolean,
    @field:SerializedName("on")
    val on: String,
    @field:SerializedName("showOnWeb")
    val showOnWeb: Boolean,
    @field:SerializedName("titles")
    val titles: String,
    @field:SerializedName("value")
    val value: String
)
