/*
 * Loads one page of lessons for a masterclass series from the repository and maps the response to
 * a RequestResult. The page and limit values are forwarded unchanged, so the caller drives paging.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.network.RequestResult

class GetMasterclassLessonsBySeriesIdUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {
    suspend operator fun invoke(
        mcSeriesId: String,
        isFreeSeries: Boolean,
        page: Int,
        limit: Int
    ): RequestResult<List<MasterclassLessonItem>?> {
        return try {
            val res = masterclassSeriesRepo.getMasterclassLessonByMcSeriesId(
                mcSeriesId,
                isFreeSeries = isFreeSeries,
                page = page,
                limit = limit
            )

            if (res.success) {
                // A successful response with null data yields Success(null), so callers must
                // handle a null list.
                RequestResult.Success(res.data?.lessons)
            } else {
                RequestResult.Error(Exception("Request Failure"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The caught exception itself is returned, keeping its type and message, unlike the
            // generic error for a failed response.
            RequestResult.Error(e)
        }
    }
}
