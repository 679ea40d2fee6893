/*
 * Suspends to fetch the view type of one schedule item by course and item id, always passing true
 * as the third argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType

class ScheduleItemTypeFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
    private val id: String,
) {
    suspend fun fetch(): SelvoLiaScheduleItemViewType =
        repo.selvoLiaScheduleRepo.getScheduleItemViewType(
            courseId,
            id,
            true
        )
}
