/*
 * Requests the offline license for a video. The video is identified in the path, and the class,
 * parent and lesson context go as query values. The RxJava Single delivers either one result or
 * one error.
 */
package app.network.api

import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API endpoints for offline video license operations
 */
interface OfflineVideoLicenseApi {
    @GET("api/v2/entity/{videoId}/offline")
    fun getOfflineVideoLicense(
        @Path("videoId") videoId: String,
        @Query("classId") classId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String
    ): Single<VideoLicenseResponse>
}
