/*
 * Fetches practice data on the IO dispatcher and reshapes each response for its list: the courses
 * gain a leading header row, and a course's sections come paired with a chapter lookup keyed by
 * name.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.PracticeApi
import com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse
import com.dornerio.tbapp.models.misc.Chapter
import com.dornerio.tbapp.models.misc.PracticeSection
import com.dornerio.tbapp.models.practice.models.PracticeHeaderViewType
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The practice courses (practice3's list): the heading row and then each course; and a course's
 * subjects with its chapters by name (PracticeActivity's list).
 */
class PracticeRepository : BaseRepository() {
    private val practiceApi: PracticeApi = retrofit.create(PracticeApi::class.java)

    suspend fun getPracticeCoursesResponse(): PracticeCoursesResponse = withContext(ioDispatcher) {
        val courses = practiceApi.getPracticeCourses().practiceCourseData.courses.orEmpty()
        // The header row is always first, so a null or empty course list still gives a one-row
        // list.
        PracticeCoursesResponse(listOf<Any>(PracticeHeaderViewType()) + courses)
    }

    suspend fun getPracticeSections(courseId: String): Pair<ArrayList<PracticeSection>, HashMap<String, Chapter>> =
        withContext(ioDispatcher) {
            val data = practiceApi.getPracticeSections(courseId).data
            val chapters = HashMap<String, Chapter>()
            // Each chapter is stamped with the course id; chapters sharing a name keep only the
            // last one in the map.
            data.chapters.orEmpty().forEach { it.courseId = courseId; chapters[it.chapterName] = it }
            // Null sections become an empty list.
            Pair(ArrayList(data.sections.orEmpty()), chapters)
        }
}
