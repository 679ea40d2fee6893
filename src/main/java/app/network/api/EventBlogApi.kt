/*
 * Fetches event blog categories through RxJava; @Url takes a full address on each call, and a null
 * type leaves that query parameter out.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface EventBlogApi {
    @GET
    fun getEventBlogCategories(
        @Url eventCategoryApiInputURL: String,
        @Query("type") type: String?
    ): Single<EventGsonBlogCategories>
}
