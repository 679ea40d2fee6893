package com.dornerio.tbapp.models.selvoLia.download

import com.google.gson.annotations.SerializedName

/**
 * The offline licence of a video (OfflineVideoLicenseApi): the video's id, its manifest, when the licence runs
 * out, its sizes per quality and its DRM licence server (none for a video without DRM).
 */
data class VideoLicenseResponse(
    @SerializedName("data") val data: Data
) {
    data class Data(
        @SerializedName("id") val id: String,
        @SerializedName("manifestUrl") val manifestUrl: String?,
        @SerializedName("expiresOn") val expiresOn: String? = null,
        @SerializedName("downloadSizes") val downloadSizes: Map<String, Long>? = null,
        @SerializedName("licenseUrl") val licenseUrl: String? = null
    )
}
