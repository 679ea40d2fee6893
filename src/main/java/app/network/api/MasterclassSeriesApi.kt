/*
 * Covers the masterclass catalogue: super groups, ongoing series, one series' details, reminders,
 * enrolment, and lessons filtered by course, super group, goal, target or series. The five lessons
 * calls differ in their filter parameter and a few defaults. All five share skip/limit paging that
 * defaults to skip 0 and limit 10. Paths with a leading slash resolve against the host root, while
 * the lessons paths have none and resolve against the base URL's path. Kotlin default arguments
 * fill in the projection, skill-course and purchase-type values unless a caller passes its own.
 */
package app.network.api

import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import masterclassprojection.MasterclassProjections
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MasterclassSeriesApi {

    /**
     * Both filters are required here. The same isSkillCourse and purchaseType pair has defaults of
     * false and free on most of the other catalogue calls.
     */
    @GET("/api/v1/mclass-series/super-groups")
    suspend fun getSuperGroups(
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("purchaseType") purchaseType: String,
    ): MCSuperGroupModel

    /**
     * The map's entries are added without encoding, so their keys and values must already be
     * percent-encoded. The default projection asks only for each ongoing series' id, title,
     * creation and start/end times, enrolment flag, images and module id, name, type and live
     * flag.
     */
    @GET("/api/v1/mclass-series/ongoing")
    suspend fun getOngoingSeries(
        @QueryMap(encoded = true) params: Map<String, String>,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("isForYou") isForYou: Boolean,
        @Query("__projection") __projection: String = "{\"ongoingSeries\":{\"_id\":1,\"properties\":{\"title\":1,\"createdOn\":1,\"startTime\":1,\"endTime\":1},\"isEnrolled\":1,\"marketingDetails\":{\"thumb\":1,\"pitchImage\":1,\"seriesImage\":1},\"modules\":{\"id\":1,\"name\":1,\"type\":1,\"isLive\":1}}}",
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("purchaseType") purchaseType: String = "free",
    ): OngoingSeriesModel

    @GET("/api/v1/mclass-series/{masterclassId}")
    suspend fun getSeriesDetails(
        @Path("masterclassId") masterclassId: String,
        @Query("__projection") __projection: String = MasterclassProjections.seriesDetailsProjection(),
    ): SeriesDetailsModel

    /**
     * The RequestBody is sent as built, so the caller chooses its content type and encoding.
     */
    @POST("/api/v1/reminders")
    suspend fun createReminder(
        @Body params: RequestBody?,
    ): RemindMeModel

    /**
     * Posts to the same activity endpoint as MasterclassApi.joinMasterclassSeries, with
     * EnrolledReqModel as the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    suspend fun enrollInMasterclass(
        @Path("masterclassId") id: String,
        @Body body: EnrolledReqModel,
    ): EnrolledModel

    @GET("api/v1/mclass-series/lessons")
    suspend fun getLessonsByCourseId(
        @Query("courseIds") courseId: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("__projection") __projection: String = MasterclassProjections.lessonsProjection(),
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("purchaseType") purchaseType: String = "free",
    ): LessonsModel

    /**
     * isForYou has no default here, so every caller must pass it. It sits between skip and limit,
     * which matters to positional callers.
     */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getLessonsBySuperGroupId(
        @Query("superGroupId") superGroupId: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("isForYou") isForYou: Boolean,
        @Query("limit") limit: Int = 10,
        @Query("__projection") __projection: String = MasterclassProjections.lessonsProjection(),
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("purchaseType") purchaseType: String = "free",
    ): LessonsModel

    /**
     * The only call in this interface whose purchaseType defaults to paid rather than free.
     */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getLessonsByGoalId(
        @Query("goalIds") goalId: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("__projection") __projection: String = MasterclassProjections.lessonsProjection(),
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("purchaseType") purchaseType: String = "paid",
    ): LessonsModel

    @GET("api/v1/mclass-series/lessons")
    suspend fun getLessonsByTargetId(
        @Query("targetId") targetId: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("__projection") __projection: String = MasterclassProjections.lessonsProjection(),
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("purchaseType") purchaseType: String = "free",
    ): LessonsModel

    /**
     * The series id goes in the path rather than the query. Neither isSkillCourse nor purchaseType
     * is sent.
     */
    @GET("api/v1/mclass-series/{masterclassId}/lessons")
    suspend fun getLessonsBySeriesId(
        @Path("masterclassId") seriesId: String,
        @Query("lessonType") lessonType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("__projection") __projection: String = MasterclassProjections.lessonsProjection(),
    ): LessonsModel
}
