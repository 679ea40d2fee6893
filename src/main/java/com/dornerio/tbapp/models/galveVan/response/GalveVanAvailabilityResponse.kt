/*
 * Holds the nullable JSON "available" flag, which defaults to false when constructed without it.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GalveVanAvailabilityResponse(
    @SerializedName("available") val available: Boolean? = false
)
