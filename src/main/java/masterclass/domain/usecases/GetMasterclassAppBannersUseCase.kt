/*
 * Fetches app banners for a tag from the series repository and returns the whole response body
 * only when its data list is non-empty. A non-2xx response and a thrown exception both become the
 * same "API Failed" error.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.network.RequestResult

class GetMasterclassAppBannersUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {
    suspend operator fun invoke(tagId: String): RequestResult<AppBannerData> {
        return try {
            val response = masterclassSeriesRepo.getAppBanners(tagId)
            if (response.isSuccessful) {
                // A null body or null data falls to the elvis branch; an empty list fails the size
                // check; both give "Empty Banners".
                response.body()?.let { res ->
                    res.data?.let { data ->
                        if (data.size > 0) RequestResult.Success(res) else RequestResult.Error(Exception("Empty Banners"))
                    }
                } ?: RequestResult.Error(Exception("Empty Banners"))
            } else {
                RequestResult.Error(Exception("API Failed"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(Exception("API Failed"))
        }
    }
}
