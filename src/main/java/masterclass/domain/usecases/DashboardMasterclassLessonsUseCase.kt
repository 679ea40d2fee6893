/*
 * Wraps one dashboard lessons request in a cold flow. Each collection calls
 * GetMasterclassLessonsUseCase.fetchLessons once and emits a single RequestResult: Success holding
 * a LessonsUiState, or Error from catch.
 */
package masterclass.domain.usecases

import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import masterclass.dashboard.LessonsUiState

class DashboardMasterclassLessonsUseCase(
    private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase
) {
    companion object {
        const val DEFAULT_SIZE = 8
    }

    suspend fun fetchDashboardLessons(
        classId: String,
        subjectId: String,
        groupTagId: String,
        size: Int = 2
    ): Flow<RequestResult<LessonsUiState>> = flow<RequestResult<LessonsUiState>> {
        val lessons = getMasterclassLessonsUseCase.fetchLessons(
            classId = classId,
            subjectId = subjectId,
            groupTagId = groupTagId,
            size = size
        )

        // fetchLessons returns null instead of throwing when it catches an Exception, so such a
        // failure still arrives here as Success with null lessons.
        emit(RequestResult.Success(LessonsUiState(lessons = lessons)))
    }.catch { throwable ->
        emit(RequestResult.Error(throwable))
    }
}
