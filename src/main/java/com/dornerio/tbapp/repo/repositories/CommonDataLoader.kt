package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

suspend fun TestBookSelectRepo.CommonDataLoader(): SuperGroupBannerResponse? {
    // Returns null when no purchase repository is available.
    val repo = getPurchaseRepository() ?: return null
    // The key is fixed to "calveDex" whatever isSkillCourse reports.
    return repo.getCommonData("calveDex")
}
