/*
 * Fetches the targets of the given super group id with one suspend call to the course repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse

class SuperGroupTargetsFetcher(private val repo: PreviousYearPaperRepo, private val superGroupId: String) {
    suspend operator fun invoke(): SuperGroupTargets_PyPResponse = with(repo) { courseRepo.getSuperGroupTargets(superGroupId) }
}
