/*
 * Enrolls the user in a goal through the repository and returns the outcome directly, without a
 * flow.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.network.RequestResult

class PostEnrollUserInGoalUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl,
) {
    suspend operator fun invoke(goalId: String): RequestResult<Boolean> {
        return try {
            val response = masterclassSeriesRepo.enrollInGoal(goalId)
            // A null response or a false flag yields Error, and its message may be null.
            if (response?.success == true)
                RequestResult.Success(true)
            else
                RequestResult.Error(Exception(response?.message))
        } catch (e: Exception) {
            // Exceptions are printed and returned as Error rather than rethrown, so callers see
            // failure only through the result.
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }
}
