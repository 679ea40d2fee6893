/*
 * Wraps one nullable "on" string that Gson reads from JSON.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatedBy(
    @SerializedName("on")
    val on: String?
)
