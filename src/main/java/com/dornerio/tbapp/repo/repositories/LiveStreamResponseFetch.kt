/*
 * Fetches a live-stream Entity by passing all five arguments, in the same order, straight to the
 * repository's fetchEntity.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.stateHandling.course.response.Entity

internal suspend fun CourseVideoRepo.liveStreamResponseFetch(incomeId: String, incomeType: String, url: String, entityType: String, entityId: String) : Entity
 =
    fetchEntity(
        incomeId,
        incomeType,
        url,
        entityType,
        entityId
    )
