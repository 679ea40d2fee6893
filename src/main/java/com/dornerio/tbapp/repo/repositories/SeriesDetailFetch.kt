/*
 * Fetches a masterclass series by ID, passing it as the named seriesID argument to
 * masterclassService.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse

suspend fun LessonsExploreRepo.SeriesDetailFetch(id: String): MasterclassSeriesResponse =
    masterclassService.getMasterclassSeries(seriesID = id)
