package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData

/**
 * Delegates to rewardRepo; any exception from it reaches the caller unchanged.
 */
suspend fun CourseVideoRepo.studentPassFetch(): UserPassDetailsData {
    return rewardRepo.fetchStudentPass()
}
