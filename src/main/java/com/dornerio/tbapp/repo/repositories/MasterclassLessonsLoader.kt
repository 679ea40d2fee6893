/*
 * Loads masterclass lessons with status live or upcoming, passing along the repo's skill-course
 * flag.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

suspend fun TestBookSelectRepo.MasterclassLessonsLoader(): LessonsModel {
    return this.getScope().getLessons(
        tags = "",
        status = "live,upcoming",
        isSkillCourse = this.isSkillCourse()
    )
}
