/*
 * Fetches the jump-back-in section with one suspend call to the repo's paper API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.JumpBackInResponse

class JumpBackInFetcher(private val repo: PreviousYearPaperRepo) {
    suspend operator fun invoke(): JumpBackInResponse = with(repo) { pypApi.getJumpBackInSection() }
}
