/*
 * Loads past lessons for a masterclass series through the repository's common masterclass service.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse

/**
 * Only the first page (page 0) is requested, holding at most 10 lessons, with upcomingOnly false
 * and type "past".
 */
internal suspend fun CourseVideoRepo.previousLessonsFetch(seriesId : String) : MasterclassSeriesLessonResponse =
    masterclassCommonService.getMasterclassLessonsBySeriesId(
                    seriesId = seriesId,
                    upcomingOnly = false,
                    type = "past",
                    page = 0,
                    limit = 10
                )
