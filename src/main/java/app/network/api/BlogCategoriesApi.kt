/*
 * A single GET for blog categories, built the same way as BlogApi.getBlogCategoryList: an @Url
 * address plus the type query.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogCategoriesApi {

    @GET
    fun getBlogCategories(
        @Url httpUrl: String,
        @Query("type") pType: String?
    ): io.reactivex.Single<EventGsonBlogCategories>
}
