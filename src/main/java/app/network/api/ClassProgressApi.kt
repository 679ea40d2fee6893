/*
 * Reads a student's progress in a class, and one lesson's summary for the current user.
 */
package app.network.api

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import retrofit2.http.*

interface ClassProgressApi {
    // IxbeVexApi posts module status to this same path.
    @GET("api/v2/class/{productId}/student/{studentId}")
    suspend fun getClassProgress(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String
    ): SelvoLiaScheduleProgressResponse

    // Makes the same request as getClassProgress but returns it as an RxJava Single, so nothing is
    // sent until it is subscribed.
    @GET("api/v2/class/{productId}/student/{studentId}")
    fun getClassProgressCall(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String
    ): io.reactivex.Single<SelvoLiaScheduleProgressResponse>

    // The nullable return type lets a reply with no body yield null instead of failing.
    @GET("/api/v1/lesson/{lessonId}/summary/me")
    suspend fun getLessonProgress(@Path("lessonId") lessonId: String): GetLessonProgress?

}
