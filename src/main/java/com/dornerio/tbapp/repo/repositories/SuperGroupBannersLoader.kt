/*
 * Fetches super group banners stored under the fixed key "tbSelectBanner".
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

suspend fun TestBookSelectRepo.SuperGroupBannersLoader(): SuperGroupBannerResponse {
    return this.getSuperGroupBanner("tbSelectBanner")
}
