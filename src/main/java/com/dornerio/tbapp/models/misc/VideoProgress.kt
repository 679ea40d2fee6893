package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * One span of a video that the student watched, from startTime to endTime (player positions in
 * milliseconds), with the class, module and lesson it belongs to: an entry of the list that
 * VideoSyncApi posts.
 */
@Keep
data class VideoProgress(
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var classId: String? = null,
    var moduleId: String? = null,
    var lessonId: String? = null,
    var parentId: String? = null,
    var parentType: String? = null
)
