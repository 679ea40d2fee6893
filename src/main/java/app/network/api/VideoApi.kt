package app.network.api

import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.models.video.VideoResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The three getVideosFromCategory overloads call one endpoint and differ only in which filters
 * they add. In the last overload a null categoryId or targetId is dropped from the query, so
 * passing both as null sends the same request as the first overload. For Kotlin callers,
 * showInVideosPage defaults to true. Both search methods page with skip and limit; for example,
 * skip 20 with limit 10 asks for the third page of ten.
 */
interface VideoApi {


    /**
     * @return list of videos with category
     * @param showInVideosPage: whether to show videos that are mapped to Videos Page
     */
    @GET("api/v2_1/entities/videos")
    fun getVideosFromCategory(
        @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): io.reactivex.Single<Videos>

    /**
     * @param categoryId: id of the category
     * @param showInVideosPage: whether to show videos that are mapped to Videos Page
     * @return list of videos with specific category id
     */
    @GET("api/v2_1/entities/videos")
    fun getVideosFromCategory(
        @Query("categoryId") categoryId: String,
        @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): io.reactivex.Single<Videos>

    /**
     * @param categoryId: id of the category
     * @param targetId: id of the target
     * @param showInVideosPage: whether to show videos that are mapped to Videos Page
     * @return list of videos with specific target id in a category
     */
    @GET("api/v2_1/entities/videos")
    fun getVideosFromCategory(
        @Query("categoryId") categoryId: String?,
        @Query("targetId") targetId: String?,
        @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): io.reactivex.Single<Videos>

    /**
     * @param id: video id
     * @return video with corresponding id
     */
    @GET("api/v2_1/videos/{videoId}")
    fun getVideoById(@Path("videoId") id: String): io.reactivex.Single<VideoResponse>

    /**
     * @param name: name of video
     * @param skip: number to skip
     * @param limit: number limit to fetch limit
     * @return List of Videos corrosponding to name
     */
    @GET("api/v2_1/entities/videosearch")
    fun searchVideosByName(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("name") name: String
    ): io.reactivex.Single<SearchVideos>

    /**
     * @param name: name of video
     * @param categoryId: video category id
     * @param skip: number to skip
     * @param limit: number limit to fetch limit
     * @return List of Videos corrosponding to name and category id
     */
    @GET("api/v2_1/entities/videosearch")
    fun searchVideos(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("name") name: String,
        @Query("categoryId") categoryId: String
    ): io.reactivex.Single<SearchVideos>
}
