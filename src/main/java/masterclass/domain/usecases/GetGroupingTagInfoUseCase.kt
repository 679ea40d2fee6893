/*
 * Asks the series repository about a grouping tag and reports whether the HTTP status code was
 * below 400; thrown exceptions become errors.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.network.RequestResult

class GetGroupingTagInfoUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {
    suspend operator fun invoke(tagId: String): RequestResult<Boolean> {
        return try {
            val response = masterclassSeriesRepo.getGroupingTagInfo(tagId)
            // Any status under 400 counts, so 302 gives Success(true), while 404 gives
            // Success(false).
            if (response.code() < 400) RequestResult.Success(true)
            else RequestResult.Success(false)
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }
}
