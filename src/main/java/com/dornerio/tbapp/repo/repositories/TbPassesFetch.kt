package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.EventGsonTBPasses

/**
 * Suspends until brireRixService answers; any exception from the call reaches the caller.
 */
suspend fun PreviousYearPaperRepo.tbPassesFetch(): EventGsonTBPasses {
    return this.brireRixService.getTbPasses()
}
