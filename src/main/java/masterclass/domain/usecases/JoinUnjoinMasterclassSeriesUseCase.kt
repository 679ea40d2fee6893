/*
 * Joins or leaves a masterclass series through the repository and reports the outcome in a flow
 * that emits one value. Only a response whose success flag is true counts as success. A null
 * response or a false flag becomes an Error carrying the server message.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class JoinUnjoinMasterclassSeriesUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl,
) {
    suspend operator fun invoke(seriesId: String, join: Boolean, notifyUser: Boolean): Flow<RequestResult<Boolean>> {
        return flow {
            val response = masterclassSeriesRepo.joinUnjoinMasterclassSeries(seriesId, join, notifyUser)
            if (response?.success == true) {
                emit(RequestResult.Success(true))
            } else {
                // When there is no message, the Error wraps an exception whose message is empty.
                emit(RequestResult.Error(Exception(response?.message ?: "")))
            }
        }.catch {
            // The thrown exception becomes the cause of a new Exception.
            emit(RequestResult.Error(Exception(it)))
        }
    }
}
