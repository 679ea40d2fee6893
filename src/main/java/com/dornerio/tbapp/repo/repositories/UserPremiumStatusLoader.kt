/*
 * Fetches the premium status through the course module helper for the repo's current skill-course
 * flag.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse

suspend fun TestBookSelectRepo.UserPremiumStatusLoader(): TbSelectUserPremiumStatusResponse {
    return this.getCourseModuleHelper().getPremiumStatus(this.isSkillCourse())
}
