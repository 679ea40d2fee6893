package com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes

/**
 * The attributes of a masterclass video started from a card: the series (course) and module or
 * video, the lesson, the block and tab it sat in, and where it was opened from. Each card fills
 * the fields it knows.
 */
data class MasterClassVideoStartedEventAttributes(
    val courseId: String? = null,
    val moduleId: String? = null,
    val moduleType: String? = null,
    val interactionPoint: String? = null,
    val topic: String? = null,
    val topicType: String? = null,
    val mcCourseName: String? = null,
    val moduleTitle: String? = null,
    val ON_CARD_CLICK_SOURCE: String? = null,
    val ON_CARD_CLICK_SECTION: String? = null,
    val videoId: String? = null,
    val dataTab: String? = null,
    val sessionId: String? = null,
    val blockName: String? = null,
    val courseTitle: String? = null,
    val lessonTitle: String? = null,
    val blockTitle: String? = null,
    val blockId: String? = null,
    val launchSource: String? = null
)
