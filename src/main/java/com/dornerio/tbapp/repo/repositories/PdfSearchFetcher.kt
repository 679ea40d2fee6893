/*
 * Fetches PDF resource data for a target and resource id through one call to the repo's paper API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PdfResourceData

class PdfSearchFetcher(private val repo: PreviousYearPaperRepo, private val targetId: String, private val resourceId: String) {
    suspend operator fun invoke(): PdfResourceData = with(repo) { pypApi.getPdfResource(targetId, resourceId) }
}
