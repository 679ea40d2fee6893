/*
 * Fetches the super group banner response for the fixed key tbSelectBanner through the shared
 * repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

class LimitedSkillSuperGroupBannersFetch(private val tbSelectRepository: TestBookSelectRepo) {
    suspend operator fun invoke(): SuperGroupBannerResponse =
        tbSelectRepository.getSuperGroupBanner("tbSelectBanner")
}
