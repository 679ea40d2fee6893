/*
 * Retrofit GETs for blogs, each addressed through @Url. Two return one page of posts as a raw
 * body, chosen by ttid or by skey, with skip and limit passed as strings. The third returns the
 * parsed category list for a post type.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogApi {

    @GET
    fun getBlogsByTtid(
        @Url httpUrl: String,
        @Query("ttid") ttid: String?,
        @Query("skip") skip: String?,
        @Query("limit") limitValue: String?,
        @Query("type") pType: String?
    ): io.reactivex.Single<ResponseBody>

    @GET
    fun getBlogsBySkey(
        @Url httpUrl: String,
        @Query("skey") sKey: String?,
        @Query("skip") skip: String?,
        @Query("limit") limitValue: String?,
        @Query("type") pType: String?
    ): io.reactivex.Single<ResponseBody>

    @GET
    fun getBlogCategoryList(
        @Url httpUrl: String,
        @Query("type") pType: String?
    ): io.reactivex.Single<EventGsonBlogCategories>

}
