/*
 * Fetches skill landing data from the purchase repository, returning null when that repository is
 * missing.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse

suspend fun TestBookSelectRepo.SkillLandingLoader(): SkillLandingResponse? {
    val repo = getPurchaseRepository() ?: return null
    return repo.getSkillLanding()
}
