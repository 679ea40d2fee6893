/*
 * Retrofit calls for a student's blog vault, each keyed by the studentId path segment. A bulk POST
 * sends post metadata, a sync GET passes the pids the app already has and those it deleted, and a
 * POST removes pids. A last GET fetches one post as a raw body from a separate PHP path. All paths
 * are relative, so they resolve under the base URL.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventSyncBlogPosts
import com.dornerio.tbapp.models.misc.BlogPostMetaData
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BlogVaultApi {

    @POST("api/v1/students/{studentId}/vault/multiple")
    fun postVaultBlogs(
        @Path("studentId") sid: String?,
        @Query("type") pType: String?,
        @Body blogData: Array<BlogPostMetaData>?
    ): io.reactivex.Single<EventBlogQuestions>

    @GET("api/v1/students/{studentId}/vault")
    fun getVaultBlogPosts(
        @Path("studentId") sid: String?,
        @Query("availablePids") availablePids: String?,
        @Query("deletedPids") deletedPids: String?,
        @Query("type") pType: String?,
        @Query("limit") limit: String?
    ): io.reactivex.Single<EventSyncBlogPosts>

    @POST("api/v1/students/{studentId}/vault/delete")
    fun deleteVaultBlogPosts(
        @Path("studentId") sid: String?,
        @Query("type") pType: String?,
        @Query("pids") pid: String?
    ): io.reactivex.Single<EventBlogQuestions>

    @GET("blog/mobile_blog_api.php")
    fun getBlogPost(
        @Query("id") pid: String?,
        @Query("type") pType: String?
    ): io.reactivex.Single<ResponseBody>
}
