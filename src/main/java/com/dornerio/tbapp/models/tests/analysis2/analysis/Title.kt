/*
 * Pairs a text value with a language, both nullable and read from JSON.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Title(

    @SerializedName("language") var language: String?,
    @SerializedName("value") var value: String?

)
