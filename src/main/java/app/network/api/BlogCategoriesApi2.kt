/*
 * Fetches blog categories as an RxJava Single from a URL the caller supplies, sending type as a
 * query parameter.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogCategoriesApi2 {
    @GET
    fun getBlogCategories(
        @Url url: String,
        @Query("type") type: String,
    ): io.reactivex.Single<EventGsonBlogCategories>
}
