/*
 * Makes one suspending repo call that loads the super group banner for a fixed banner key, each
 * time the object is invoked.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

internal class CourseCategoriesContentBannersContinuation(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): SuperGroupBannerResponse {
        return repo.getSuperGroupBanner("tbSelectBanner")
    }
}
