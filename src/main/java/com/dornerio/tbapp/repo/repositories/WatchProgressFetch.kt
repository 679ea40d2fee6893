/*
 * Returns a lesson's watch progress as a Long from the class progress service.
 */
package com.dornerio.tbapp.repo.repositories

suspend fun CourseVideoRepo.watchProgressFetch(incomeViewerId: String, incomeType: String, lessonId: String): Long {
    // The trailing true is passed positionally as the fourth argument.
    return classProgressService.fetchWatchProgress(incomeViewerId = incomeViewerId, incomeType = incomeType, lessonId = lessonId, true)
}
