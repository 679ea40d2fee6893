/*
 * Gson-mapped record holding a content id and manifest URL, both nullable.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DrmInfo(
    @SerializedName("contentId") val contentId: String?,
    @SerializedName("manifestUrl") val manifestUrl: String?
)
