package com.dornerio.tbapp.models.viewType

/** What the download dialog offers for a video: its id, bit rate, manifest, module and the sizes per quality. */
data class VideoDownloadDialogParams(
    val videoId: String,
    val bitRate: Int,
    val manifestUrl: String?,
    val moduleItemViewType: ModuleItemViewType,
    val downloadSizes: Map<String, Long>?
)
