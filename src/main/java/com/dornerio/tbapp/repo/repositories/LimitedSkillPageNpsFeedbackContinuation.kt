/*
 * Fetches the NPS feedback form from the repo's seen API object for one fixed feedback context
 * string.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.nps.NPSFeedbackForm

internal class LimitedSkillPageNpsFeedbackContinuation(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): NPSFeedbackForm {
        return repo.getSeenApi().fetchNPSFeedbackForm(feedbackContext = "npsSkill")
    }
}
