/*
 * Fetches promotion details for a series, giving null instead of throwing.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails

internal suspend fun CourseVideoRepo.promotionDetailsFetch(seriesId: String, testMode: Boolean) : MasterclassPromotionDetails? =
    try {
        // When masterclassApi3 is null the call is skipped and the result is null.
        masterclassApi3?.getPromotionDetails(seriesId = seriesId, testMode = testMode)
    } catch (ex: Exception) {
        // Any Exception thrown by the request is swallowed and returned as null.
        null
    }
