/*
 * A class name given as a language and text pair; StudentNote holds a list of these.
 */
package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassName(
    @SerializedName("language")
    val language: String?,
    @SerializedName("value")
    val value: String?
)
