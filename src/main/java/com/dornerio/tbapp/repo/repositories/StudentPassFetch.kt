/*
 * Exposes pass details on two repositories: LessonsExploreRepo asks callbackService, while
 * CourseVideoRepo asks rewardRepo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData

suspend fun LessonsExploreRepo.StudentPassFetch(): UserPassDetailsData = callbackService.getUserPassDetails()

suspend fun CourseVideoRepo.studentPassFetch(): UserPassDetailsData {
    return rewardRepo.fetchStudentPass()
}
