package com.dornerio.tbapp.repo.repositories

import app.network.api.PracticeApi
import com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse
import com.dornerio.tbapp.models.practice.models.PracticeHeaderViewType
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/** The practice courses (practice3's list): the heading row and then each course. */
class PracticeRepository : BaseRepository() {
    private val practiceApi: PracticeApi = retrofit.create(PracticeApi::class.java)

    suspend fun getPracticeCoursesResponse(): PracticeCoursesResponse = withContext(ioDispatcher) {
        val courses = practiceApi.getPracticeCourses().practiceCourseData.courses.orEmpty()
        PracticeCoursesResponse(listOf<Any>(PracticeHeaderViewType()) + courses)
    }
}
