/*
 * Saves the chosen group tag through SetSelectedGroupTagIdUseCase, then posts it to the server and
 * returns the outcome.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.network.RequestResult

class PostSelectedGroupTagIdUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl,
    private val setSelectedGroupTagIDUseCase: SetSelectedGroupTagIdUseCase,
) {
    suspend operator fun invoke(groupTagId: String): RequestResult<Boolean> {
        return try {
            // The local save runs before the post, so if the post fails or is unsuccessful, the
            // stored tag stays changed anyway.
            setSelectedGroupTagIDUseCase.setSelectedGroupTagId(groupTagId)
            val response = masterclassSeriesRepo.postSelectedGroupTagId(groupTagId)
            if (response?.success == true)
                RequestResult.Success(true)
            else
                RequestResult.Error(Exception(response?.message))
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }
}
