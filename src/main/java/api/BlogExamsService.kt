package api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The blog's category list, read for its exams category.
 */
interface BlogExamsService {
    @GET
    fun getExams(@Url url: String, @Query("type") type: String?): Single<EventGsonBlogCategories>
}
