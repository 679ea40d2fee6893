/*
 * Marks breakdown read from JSON; every value is a String, so callers must parse it before doing
 * any arithmetic.
 */
package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Marks(
    @SerializedName("negM")
    val negM: String,
    @SerializedName("obtained")
    val obtained: String,
    @SerializedName("posM")
    val posM: String,
    @SerializedName("total")
    val total: String
)
