package app.network.api

import com.dornerio.tbapp.models.misc.GalbeLixResponse
import com.dornerio.tbapp.models.misc.VideoProgress
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both methods post the same list to the same endpoint. They differ only in calling style: one
 * returns io.reactivex.Single and the other suspends.
 */
interface VideoSyncApi {

    /**
     *  to sync video progress
     *
     * @param videoProgressList List of video progress
     */
    @POST("api/v2/videos/app-sync")
    fun observeVideoProgressSync(
        @Body videoProgressList: ArrayList<VideoProgress>
    ): io.reactivex.Single<GalbeLixResponse>

    /**
     *  to sync video progress that returns suspending function
     *
     * @param videoProgressList List of video progress
     */

    @POST("api/v2/videos/app-sync")
    suspend fun syncVideoProgress(
        @Body videoProgressList: ArrayList<VideoProgress>
    ): GalbeLixResponse
}
