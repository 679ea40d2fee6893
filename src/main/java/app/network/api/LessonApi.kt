/*
 * Coroutine Retrofit calls for lessons: a lesson's details under a parent entity, its next
 * activity within a module, promotional lesson data for a list of ids, and a masterclass activity
 * post. Only the details call returns Response. Its HTTP errors therefore reach the caller as a
 * status to check, while the other calls throw on a non-2xx reply.
 */
package app.network.api

import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons.SuperLessonsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LessonApi {

    /**
     * The lesson id goes both into the path and into the lessonId query, so callers pass it twice.
     */
    @GET("api/v2.2/lessons/{lessonId}")
    suspend fun getCheckForNonCourseEntities(
        @Path("lessonId") lessonId: String,
        @Query("lessonId") lesson: String,
        @Query("parentType") parentType: String,
        @Query("parentId") parentId: String,
        @Query("__projection") projection: String = ""
    ): Response<OnGetLessonDetailsForNonCourseEntities>

    @GET("api/v2.2/lessons/{lessonId}/next-activity")
    suspend fun getNextLessonActivity(
        @Path("lessonId") lessonId: String,
        @Query("parentType") parentType: String,
        @Query("moduleId") moduleId: String,
        @Query("parentId") parentId: String,
    ): OnGetNextModuleDetails


    @GET("api/v1/promotional-entity/lessons")
    suspend fun getSuperLessons(
        @Query("lessonIds") lessonIds: String,
        @Query("__projection") projection: String
    ): SuperLessonsResponse

    /**
     * The leading slash makes this path resolve from the host root, not under any path in the base
     * URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    suspend fun postMasterclassActivity(
        @Path("masterclassId") masterclassId: String,
        @Body body: EnrolledReqModel,
    ): EnrolledModel

}
