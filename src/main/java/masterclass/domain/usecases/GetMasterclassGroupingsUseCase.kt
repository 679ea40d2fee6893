/*
 * Wraps a single repository call for dashboard groupings in a cold Flow that emits exactly one
 * RequestResult. The request runs only when the flow is collected, and each collection repeats it
 * with the same forceRefresh value.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetMasterclassGroupingsUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {
    suspend operator fun invoke(
        forceRefresh: Boolean
    ): Flow<RequestResult<List<MasterclassDashboardGroupItem>?>> {
        return flow {
            val response = masterclassSeriesRepo.getMasterclassGroups(forceRefresh)
            // success is nullable, so null is treated like false; a successful response with null
            // data emits Success(null).
            if (response.success == true) {
                emit(
                    RequestResult.Success(response.data?.masterclassGroups)
                )
            } else {
                emit(RequestResult.Error(Exception("Request Failure")))
            }
        }.catch {
            // Upstream exceptions are wrapped in a new Exception whose cause is the original.
            emit(RequestResult.Error(Exception(it)))
        }
    }
}
