/*
 * Pairs a series id with its access value, both read as plain strings from JSON.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SeriesIds(@SerializedName("id") val id: String = "",
                     @SerializedName("access") val access: String = "")
