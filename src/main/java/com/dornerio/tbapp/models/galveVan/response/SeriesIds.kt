package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Access is kept as a raw string, and its default is empty.
 */
@Keep
data class SeriesIds(@SerializedName("id") val id: String = "",
                     @SerializedName("access") val access: String = "")
