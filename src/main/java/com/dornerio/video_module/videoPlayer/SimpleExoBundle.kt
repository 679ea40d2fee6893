package com.dornerio.video_module.videoPlayer

import android.os.Parcelable
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import kotlinx.parcelize.Parcelize

/**
 * What the simple player plays: the video [entityIDForDB] of the class [entityId], under the
 * parent type [entityType] and the lesson [additionalId]. The player reads them under its own
 * names: courseId (class), moduleId (video), sectionId (parent type), moduleType (lesson).
 */
@Parcelize
data class SimpleExoBundle(
    val entityId: String,
    val entityType: String?,
    val additionalId: String?,
    val entityIDForDB: String,
    val mediaSources: List<String>?,
    val allowDownload: Boolean,
    val isLastItem: Boolean,
    val showCommentsLayout: Boolean,
    val isSmartGoalBatch: Boolean = false,
    val isAutoplayEnabled: Boolean = false,
    val isControlsEnabled: Boolean = true,
    val isFullScreenEnabled: Boolean = true,
    val isBackgroundPlayEnabled: Boolean = false,
    val screenAttributes: CourseVideoScreenAttributes? = null,
) : Parcelable {
    val courseId: String get() = entityId
    val moduleId: String get() = entityIDForDB
    val sectionId: String get() = entityType.orEmpty()
    val moduleType: String get() = additionalId.orEmpty()
}
