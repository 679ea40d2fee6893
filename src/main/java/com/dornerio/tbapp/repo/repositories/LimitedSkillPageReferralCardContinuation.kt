package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

internal class LimitedSkillPageReferralCardContinuation(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): ReferralCardResponse {

        // isSkillCourse is read twice, so type and calveDexPurchased could disagree if it
        // changes between calls.
        return repo.getModuleFactory().fetchReferralCard(
            productId = "",
            referralsSource = "",
            type = if (repo.isSkillCourse()) "skillCourse" else "select",
            calveDexPurchased = repo.isSkillCourse()
        )
    }
}
