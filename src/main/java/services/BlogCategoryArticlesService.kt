package services

import com.dornerio.tbapp.models.events.EventBlogQuestions
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The blog's articles, by category, by term taxonomy id or by target, and the removal of a saved
 * article from the student's vault.
 */
interface BlogCategoryArticlesService {
    @GET
    fun getArticlesByCategory(
        @Url url: String,
        @Query("cat") categoryId: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String
    ): Single<ResponseBody>

    @GET
    fun getArticlesByTtid(
        @Url url: String,
        @Query("ttid") ttid: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String
    ): Single<ResponseBody>

    @GET
    fun getArticleByTarget(
        @Url url: String,
        @Query("target") target: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String
    ): Single<ResponseBody>

    /** A page of the articles matching searchTerm (guessed: the blog API's "search" parameter). */
    @GET
    fun searchArticles(
        @Url url: String,
        @Query("search") searchTerm: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String
    ): Single<ResponseBody>

    @POST
    fun submitArticle(
        @Url url: String,
        @Query("studentId") studentId: String?,
        @Query("type") type: String,
        @Query("id") id: String
    ): Single<EventBlogQuestions>
}
