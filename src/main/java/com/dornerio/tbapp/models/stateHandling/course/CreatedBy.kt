package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Holds only the "on" key as a String, which may be null.
 */
@Keep
data class CreatedBy(
    @JsonField("on")
    val on: String?
)
