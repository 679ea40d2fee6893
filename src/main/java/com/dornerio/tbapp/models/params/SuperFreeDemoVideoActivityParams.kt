package com.dornerio.tbapp.models.params

/**
 * Opens a goal's free demo video: the promoted lesson (promoEntityLessonId) of an entity in a
 * course, under its parent type.
 */
class SuperFreeDemoVideoActivityParams(
    val goalId: String?,
    val courseId: String?,
    val entityId: String?,
    val promoEntityLessonId: String?,
    val parentType: String
)
