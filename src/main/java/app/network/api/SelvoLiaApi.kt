/*
 * Declares Retrofit endpoints for doubt and product subject filters and for subject sections. They
 * mix suspending calls with RxJava Single calls, and a Single sends its request only once it is
 * subscribed.
 */
package app.network.api

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaFilteredScheduleResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SelvoLiaApi {
    @GET("api/v2/doubt/{productId}/subjects")
    suspend fun getDoubtSubjects(@Path("productId") productId: String?): SubjectFilterResponse

    @GET("api/v2/products/{productId}/subjects")
    fun getProductSubjects(
        @Path("productId") productId: String,
        @Query("countRequired") countRequired: Boolean
    ): Single<SubjectFilterResponse>

    /**
     * The leading slash resolves this path from the host root, unlike the other paths here, and
     * subjectIds goes out as a single query value.
     */
    @GET("/api/v2/products/{productId}/subjects/sections")
    fun getSubjectSections(
        @Path("productId") productId: String,
        @Query("subjectIds") subjectIds: String
    ): Single<SelvoLiaFilteredScheduleResponse>

    /** The course's doubt subject filters, keyed by subject id in the server's order. */
    @GET("api/v2/doubt/{courseId}/subject-filters")
    suspend fun getSubjectFilters(@Path("courseId") courseId: String): java.util.LinkedHashMap<String, com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter>
}
