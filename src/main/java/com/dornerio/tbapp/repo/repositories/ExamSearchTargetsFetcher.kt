/*
 * Searches targets through the paper API, one fixed-size page per call from the given offset.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.pypSubmodule.Target.PYPTarget

class ExamSearchTargetsFetcher(private val repo: PreviousYearPaperRepo, private val targetId: String, private val offset: Int) {
    /**
     * The page size is fixed at 10, and targetType is read from repo through the with scope.
     */
    suspend operator fun invoke(): PYPTarget = with(repo) { pypApi.searchPypTargets(targetId, "targets", targetType, "pyp", offset, 10) }
}
