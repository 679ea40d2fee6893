/*
 * Fetches the scholarship survey from the purchase repository, and yields null when
 * getPurchaseRepository returns null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import kotlinx.coroutines.CoroutineScope

class ScholarshipSurveyFetch(private val tbSelectRepository: TestBookSelectRepo) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): ScholarshipSurvey? {
        return tbSelectRepository.getPurchaseRepository()?.getScholarshipSurvey()
    }
}
