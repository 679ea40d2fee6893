/*
 * Fetches the chapter list for one course by delegating to the repo's sortHelper with no filter
 * and shouldShowNoticeStr enabled.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType

internal suspend fun SelvoLiaSelectDashboardRepo.fetchAllChapters(
    courseId: String,
): SelvoLiaScheduleItemViewType {

    return sortHelper.getAllChapters(
        classId = courseId,
        filter = null,
        shouldShowNoticeStr = true
    )
}
