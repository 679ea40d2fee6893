/*
 * Sets or clears a series reminder through the repository. On success it returns the whole
 * RemindMeModel rather than a boolean.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.network.RequestResult

class SetUnsetRemindMeUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl
) {

    suspend operator fun invoke(seriesId: String, status: String): RequestResult<RemindMeModel> {
        return try {
            val response = masterclassSeriesRepo.remindMe(seriesId, status)
            // The response is non-null here, so success is read directly, and a false flag gives
            // Error with the response's message.
            if (response.success) {
                RequestResult.Success(response)
            } else {
                RequestResult.Error(Exception(response.message))
            }
        } catch (e: Exception) {
            // Exceptions are printed and returned as Error rather than thrown.
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }
}
