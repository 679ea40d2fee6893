/*
 * Fetches the referral card through the module factory, with a category title and flag taken from
 * the skill-course check.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun TestBookSelectRepo.ReferralCardLoader(): ReferralCardResponse {
    // Skill courses map to "skillCourse", and all others map to "select".
    val categoryTitle = if (this.isSkillCourse()) "skillCourse" else "select"
    val courseRepo = getModuleFactory()
    val isSkillCourse = this.isSkillCourse()
    return courseRepo.fetchReferralCard(
        "", "",
        categoryTitle, isSkillCourse
    )
}
