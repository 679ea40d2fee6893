package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

import unnamed.SerializedName

/**
 * Both fields are nullable, so check each before use.
 */
@Keep
data class DrmInfo(
    @SerializedName("contentId") val contentId: String?,
    @SerializedName("manifestUrl") val manifestUrl: String?
)
