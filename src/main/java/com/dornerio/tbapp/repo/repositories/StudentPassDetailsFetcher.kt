/*
 * Fetches the user's pass details from the repo's reward repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData

class StudentPassDetailsFetcher(private val repo: PreviousYearPaperRepo) {
    suspend operator fun invoke(): UserPassDetailsData = repo.rewardRepo.getPassDetails()
}
