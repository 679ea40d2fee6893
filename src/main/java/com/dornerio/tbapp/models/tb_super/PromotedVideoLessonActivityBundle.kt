package com.dornerio.tbapp.models.tb_super

/**
 * Opens a promoted video lesson of a goal: the course or faculty (courseId), the video (entityId),
 * the lesson it belongs to, and the parent's type ("class" or "promotionalEntity").
 */
data class PromotedVideoLessonActivityBundle(
    val goalId: String?,
    val courseId: String,
    val entityId: String,
    val promoEntityLessonId: String?,
    val parentType: String
)
