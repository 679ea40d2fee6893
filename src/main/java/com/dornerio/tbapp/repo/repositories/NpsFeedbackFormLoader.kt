/*
 * Fetches the NPS feedback form from getSeenApi under the fixed key "npsSkill".
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.nps.NPSFeedbackForm

suspend fun TestBookSelectRepo.NpsFeedbackFormLoader(): NPSFeedbackForm {
    return this.getSeenApi().fetchNPSFeedbackForm("npsSkill")
}
