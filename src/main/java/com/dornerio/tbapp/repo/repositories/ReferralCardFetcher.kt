/*
 * Fetches the referral card through the repo's referrals repository, passing testSeries as the
 * last argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class ReferralCardFetcher(private val repo: PreviousYearPaperRepo) {
    suspend operator fun invoke(): ReferralCardResponse = with(repo) { referralsRepo.fetchReferralCard("", "", "testSeries") }
}
