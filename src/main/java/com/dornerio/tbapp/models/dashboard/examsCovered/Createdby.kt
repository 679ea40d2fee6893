/*
 * Gson model of createdby, keeping only its on field as text.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Createdby(
    @SerializedName("on")
    val on: String?
)
