package com.dornerio.tbapp.models.velviRa

/**
 * Asks the course screen to download a curriculum (or placement guide) file: which file, for which
 * course, under which analytics name, and which kind of file it is.
 */
data class CurriculumDownloadClickEvent(
    val curriculum: Curriculum?,
    val courseId: String,
    val courseName: String,
    val eventName: String,
    val fileType: String = ""
)
