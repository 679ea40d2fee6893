/*
 * Holds a stage value and a nullable events list; the var dateToShow can be assigned after
 * parsing.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Stage(
    @SerializedName("value")
    val value: String,
    @SerializedName("events")
    val events: List<Event>?,
    var dateToShow: String? = null
)
