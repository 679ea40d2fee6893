/*
 * Gson model wrapping one nullable language string from the "language" key.
 */
package com.dornerio.tbapp.models.pelvaZo.languages

import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("language")
    val language: String?
)
