/*
 * Loads series details, substituting an empty string when seriesId is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel

suspend fun LessonsExploreRepo.MasterclassDetailFetch(seriesId: String?): SeriesDetailsModel =
    seriesRepository.getSeriesDetails(seriesId ?: "")
