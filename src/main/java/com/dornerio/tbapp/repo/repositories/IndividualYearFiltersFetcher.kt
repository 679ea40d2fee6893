/*
 * Fetches one page of a target's papers, choosing the paper type and language by the fromSearch
 * flag.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse

class IndividualYearFiltersFetcher(
    private val repo: PreviousYearPaperRepo,
    private val fromSearch: Boolean,
    private val targetId: String,
    private val paperType: String,
    private val year: Int?,
    private val pageNumber: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): IndividualYearFiltersTargetResponse = with(repo) {
        // Search requests use the caller's paperType and the repo's languageCode; other requests
        // use the repo's targetCategory and examLanguage and ignore paperType.
        if (fromSearch) {
            pypApi.getPypTargetPapers(targetId, paperType, year, pageNumber, pageSize, this.languageCode)
        } else {
            pypApi.getPypTargetPapers(targetId, targetCategory, year, pageNumber, pageSize, examLanguage)
        }
    }
}
