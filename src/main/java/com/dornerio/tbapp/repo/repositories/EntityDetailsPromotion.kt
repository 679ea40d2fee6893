/*
 * Fetches the promotion details for the stored course id, returning null when the repo offers no
 * masterclass api.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails

class EntityDetailsPromotion(
    private val repo: CourseVideoRepo,
    private val courseId: String
) {
    @Throws(Exception::class)
    suspend operator fun invoke(): MasterclassPromotionDetails? {
        // When getMasterclassApi3 returns null, no request is made and the caller gets null rather
        // than an exception.
        val masterclassApi = repo.getMasterclassApi3() ?: return null
        return masterclassApi.getPromotionDetails(
            courseId,
            true,
            "class"
        )
    }
}
