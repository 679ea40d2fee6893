package com.dornerio.tbapp.models.viewType

/** Modules of a course to download together (a dashboard's download of a whole list). */
data class ModuleListDownloadParams(
    val courseId: String,
    val moduleList: List<ModuleItemViewType>?
)
