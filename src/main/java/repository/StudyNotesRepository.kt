/*
 * Fetches a goal's note subjects and a subject's chapters through one GalveVanApi service built
 * from the inherited retrofit instance. Each call runs on ioDispatcher and returns an empty list
 * when the response holds none.
 */
package repository

import app.network.api.GalveVanApi
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.models.galveVan.response.Section
import com.dornerio.tbapp.models.galveVan.response.Subject
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * A goal's study notes from the study tab: the subjects of the goal, and the chapters of a subject.
 */
class StudyNotesRepository : BaseRepository() {

    private val studyService: GalveVanApi = retrofit.create(GalveVanApi::class.java)

    suspend fun getNoteSubjects(goalId: String): List<Subject> = withContext(ioDispatcher) {
        // The goal id is sent both as groupIds and as goalId; a null subject list becomes an empty
        // one.
        studyService.getSubjects(groupIds = goalId, goalId = goalId).data.subjects ?: emptyList()
    }

    suspend fun getSubjectChapters(subjectId: String): List<Section> = withContext(ioDispatcher) {
        studyService.getSubjectChapters(
            subjectId,
            AnalyticsConfig.APPLY_STUDENTS_FILTER_IN_API,
            0,
            AnalyticsConfig.DEFAULT_MAX_LIMIT
        ).data.chapters ?: emptyList()
    }
}
