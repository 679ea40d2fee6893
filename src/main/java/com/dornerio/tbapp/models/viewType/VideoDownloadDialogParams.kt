package com.dornerio.tbapp.models.viewType

/**
 * What the download dialog offers for a video: its module id, the duration value the dialog sizes
 * the qualities by, manifest, module and the sizes per quality (the names its readers use).
 */
data class VideoDownloadDialogParams(
    val moduleId: String,
    val duration: Int,
    val manifestUrl: String?,
    val moduleItemViewType: ModuleItemViewType,
    val downloadList: Map<String, Long>?
)
