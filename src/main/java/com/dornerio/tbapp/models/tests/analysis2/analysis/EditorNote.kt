/*
 * Pairs a note's text with its language; both are nullable and filled by Gson.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditorNote(
    @SerializedName("language")
    var language: String?,
    @SerializedName("value")
    var value: String?
)
