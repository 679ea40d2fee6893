package com.dornerio.tbapp.models.selvoLia.download

import com.google.gson.annotations.SerializedName

/** The offline licence of a video (OfflineVideoLicenseApi): the video's id, its manifest and when the licence runs out. */
data class VideoLicenseResponse(
    @SerializedName("data") val data: Data
) {
    data class Data(
        @SerializedName("id") val id: String,
        @SerializedName("manifestUrl") val manifestUrl: String?,
        @SerializedName("expiresOn") val expiresOn: String? = null,
        @SerializedName("downloadSizes") val downloadSizes: Map<String, Long>? = null
    )
}
