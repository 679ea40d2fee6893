/*
 * Loads the banner details for a fixed banner type from the purchase repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

internal class LimitedSkillPageCommonDataContinuation(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): SuperGroupBannerResponse? {
        // The result is null when getPurchaseRepository returns null, so callers must handle a
        // missing banner.
        return repo.getPurchaseRepository()?.getBannerDetails(bannerType = "calveDex")
    }
}
