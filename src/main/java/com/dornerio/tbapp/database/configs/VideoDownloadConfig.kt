package com.dornerio.tbapp.database.configs

import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

/**
 * A video kept for offline viewing: a row of videoDownloadTable (VideoDownloadDao). isDownloaded is
 * its download status (3: downloaded), with the module card it was started from, its licence and
 * where the student stopped watching it.
 */
data class VideoDownloadConfig(
    var videoId: String,
    var manifestUrl: String?,
    var licenseUrl: String?,
    var assetKeyId: String?,
    var isDownloaded: Int,
    var moduleItemViewType: ModuleItemViewType?,
    var downloadProgress: Int,
    var courseId: String?,
    var sectionId: String?,
    var courseName: String?,
    var updatedTs: Long,
    var videoLicenseResponse: VideoLicenseResponse?,
    var watchProgress: Long
)
