/*
 * Requests purchased schedule progress for one daily schedule by its id from the repository's
 * course repo instance. It runs the call with execute and returns the response unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import kotlinx.coroutines.CoroutineScope

class ModulePurchasedScheduleProgressFetch(
    private val tbSelectRepository: TestBookSelectRepo,
    private val dailySchedule: DailyScheduleClass,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): SelvoLiaScheduleProgressResponse {
        return tbSelectRepository.getCourseRepoInstance().getPurchasedScheduleProgress(
            dailySchedule.id
        ).execute()
    }
}
