/*
 * Wraps a fetch of past lessons for one group tag and series in a flow that emits a single result.
 * The lesson list from GetMasterclassLessonsUseCase becomes the lessonReminders of a new landing
 * UI state and is emitted as Success. If fetching throws, the exception is caught and emitted as
 * Error instead.
 */
package masterclass.domain.usecases

import app.emptystate.MasterclassLandingUiState
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetMasterclassPreviousLessonsByGroupTagIDUseCase(
    private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase
) {

    companion object {}

    /**
     * skip and limit pass unchanged to fetchLessons, so the defaults request 5 lessons starting at
     * offset 0.
     */
    suspend operator fun invoke(groupTagId: String,seriesId: String,skip: Int=0,limit: Int=5): Flow<RequestResult<MasterclassLandingUiState?>> {

        // The flow is cold, so nothing is fetched until a collector starts it.
        return flow<RequestResult<MasterclassLandingUiState?>> {
            emit(
                RequestResult.Success(
                    MasterclassLandingUiState(
                        lessonReminders = getMasterclassLessonsUseCase.fetchLessons(
                            groupTagIds = groupTagId,
                            status = "",
                            seriesId = seriesId,
                            filterBy = "past",
                            skip = skip,
                            limit = limit
                        )
                    )
                )
            )

        }.catch {
            // A failed fetch reaches the collector as an Error value rather than as a thrown
            // exception.
            emit(RequestResult.Error(it))
        }
    }
}
