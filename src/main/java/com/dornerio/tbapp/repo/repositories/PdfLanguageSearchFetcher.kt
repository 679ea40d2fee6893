/*
 * Fetches PDF resource data for a target and resource id, making the same API call as
 * PdfSearchFetcher.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PdfResourceData

class PdfLanguageSearchFetcher(private val repo: PreviousYearPaperRepo, private val targetId: String, private val resourceId: String) {
    suspend operator fun invoke(): PdfResourceData = with(repo) { pypApi.getPdfResource(targetId, resourceId) }
}
