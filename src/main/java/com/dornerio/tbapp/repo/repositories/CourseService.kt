package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.PassService
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/** The exams the app's courses and passes cover. */
class CourseService(resources: Resources) : BaseRepository() {

    private val passService = getRetrofit().create(PassService::class.java)

    /** The exams a pass covers, grouped as super groups. */
    suspend fun getExamList(): CoveredExamsResponse = withContext(ioDispatcher) { passService.getCoveredExams() }
}
