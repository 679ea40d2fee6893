/*
 * Has the same request shape as BlogCategoriesApi2: the caller's URL replaces the base URL, and
 * type goes as a query parameter.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogCategoriesApiAlt {
    @GET
    fun getBlogCategoriesAlt(
        @Url url: String,
        @Query("type") type: String,
    ): io.reactivex.Single<EventGsonBlogCategories>
}
