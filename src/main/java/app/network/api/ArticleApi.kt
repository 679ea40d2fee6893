/*
 * Retrofit calls for articles: a POST that submits an article for a student, and three GETs that
 * page through articles by category, target id or ttid and return the raw body for the caller to
 * parse. Each call gets its address through @Url, and Retrofit leaves any null query value out of
 * the request.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventBlogQuestions
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ArticleApi {

    @POST
    fun submitArticle(
        @Url url: String,
        @Query("studentId") sid: String?,
        @Query("type") pType: String?,
        @Query("pid") pid: String?
    ): io.reactivex.Single<EventBlogQuestions>

    @GET
    fun getArticlesByCategory(
        @Url httpUrl: String,
        @Query("category") ttid: String?,
        @Query("skip") skip: String?,
        @Query("limit") limitValue: String?,
        @Query("type") pType: String?
    ): io.reactivex.Single<ResponseBody>

    /**
     * Only this lookup takes exclude, and its default of null keeps that parameter out of the URL
     * unless a caller passes a value.
     */
    @GET
    fun getArticleByTargetId(
        @Url httpUrl: String,
        @Query("targetId") ttid: String?,
        @Query("skip") skip: String?,
        @Query("limit") limitValue: String?,
        @Query("type") pType: String?,
        @Query("exclude") exclude: String? = null
    ): io.reactivex.Single<ResponseBody>

    @GET
    fun getArticlesByTtid(
        @Url httpUrl: String,
        @Query("ttid") ttid: String?,
        @Query("skip") skip: String?,
        @Query("limit") limitValue: String?,
        @Query("type") pType: String?
    ): io.reactivex.Single<ResponseBody>
}
