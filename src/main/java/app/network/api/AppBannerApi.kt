package app.network.api

import com.dornerio.tbapp.models.misc.AppBannerData
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The full address comes from httpUrl, so the base path does not apply, and a null sid is left out
 * of the query. getAppBanner and getAppBannerByPage send identical requests.
 */
interface AppBannerApi {

    /**
     * to fetch app banner data
     * @param httpUrl url of the banner data
     */
    @GET
    fun observeAppBanner(
        @Url httpUrl: String,
        @Query("sid") sid: String?
    ): io.reactivex.Single<AppBannerData>

    /**
     * to fetch app banner data based on page
     * @param httpUrl url of the banner data
     */
    @GET
    suspend fun getAppBanner(
        @Url httpUrl: String,
        @Query("sid") sid: String?,
        @Query("page") page: String
    ): AppBannerData

    /**
     * to fetch app banner data based on page
     * @param httpUrl url of the banner data
     */
    @GET
    suspend fun getAppBannerByPage(
        @Url httpUrl: String,
        @Query("sid") sid: String?,
        @Query("page") page: String
    ): AppBannerData
}
