/*
 * Wraps the landing screen's lessons request in a cold flow. Each collection calls fetchLessons
 * once with the given seriesId, leaving size, sortBy and offset unset and page at 0. It emits one
 * RequestResult: Success with a MasterclassLandingUiState, or Error from catch.
 */
package masterclass.domain.usecases

import app.emptystate.MasterclassLandingUiState
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LandingMasterclassLessonsUseCase(
    private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase
) {

    suspend fun fetchLandingLessons(
        classId: String,
        seriesId: String,
        subjectId: String,
        groupTagId: String
    ): Flow<RequestResult<MasterclassLandingUiState>> = flow<RequestResult<MasterclassLandingUiState>> {
        // A non-empty seriesId makes this a paid, series-scoped query. Failures caught inside
        // fetchLessons come back as null lessons wrapped in Success.
        val lessons = getMasterclassLessonsUseCase.fetchLessons(
            classId = classId,
            seriesId = seriesId,
            subjectId = subjectId,
            groupTagId = groupTagId
        )

        emit(
            RequestResult.Success(
                MasterclassLandingUiState(lessons = lessons)
            )
        )
    }.catch { throwable ->
        emit(RequestResult.Error(throwable))
    }
}
