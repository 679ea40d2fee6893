package masterclass.domain.usecases

import app.emptystate.MasterclassLandingUiState
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The masterclass landing's fallback list: the group's lessons up to the given date (no start
 * date), as the landing's suggested lessons. Asked for the way LandingMasterclassLessonsUseCase
 * asks for the landing's range.
 */
class GetMasterclassPreviousLessonsByGroupTagIdUseCase(
    private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase
) {

    suspend fun getPreviousLessons(groupTagId: String, dateTo: String?): Flow<RequestResult<MasterclassLandingUiState?>> =
        flow<RequestResult<MasterclassLandingUiState?>> {
            val lessons = getMasterclassLessonsUseCase.fetchLessons(
                classId = groupTagId,
                seriesId = "",
                subjectId = "",
                groupTagId = dateTo.orEmpty()
            )
            emit(RequestResult.Success(MasterclassLandingUiState(suggestedLessons = lessons)))
        }.catch { throwable ->
            emit(RequestResult.Error(throwable))
        }
}
