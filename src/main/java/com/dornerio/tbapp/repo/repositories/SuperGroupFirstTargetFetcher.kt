/*
 * Fetches the whole targets response for one super group, making the same course repository call
 * as SuperGroupTargetsFetcher.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse

class SuperGroupFirstTargetFetcher(private val repo: PreviousYearPaperRepo, private val superGroupId: String) {
    suspend operator fun invoke(): SuperGroupTargets_PyPResponse = with(repo) { courseRepo.getSuperGroupTargets(superGroupId) }
}
