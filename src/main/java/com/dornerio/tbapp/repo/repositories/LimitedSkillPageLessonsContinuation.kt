/*
 * Fetches lessons through the repo's scope object, filtered to live and upcoming entries.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

internal class LimitedSkillPageLessonsContinuation(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): LessonsModel {
        // The filter is one comma-joined string, and the skill flag is read from the repo on each
        // call.
        return repo.getScope().getLessons(
            productId = "",
            filter = "live,upcoming",
            isSkillCourse = repo.isSkillCourse()
        )
    }
}
