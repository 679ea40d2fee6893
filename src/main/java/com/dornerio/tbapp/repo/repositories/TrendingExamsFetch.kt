/*
 * Loads trending exams from pypApi in one call with no arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PypTrendingExamsResponse

suspend fun PreviousYearPaperRepo.trendingExamsFetch(): PypTrendingExamsResponse {
    return this.pypApi.getPypTrendingExams(
    )
}
