package app.network.api

import android.content.Context
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.network.BaseRepository
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The select and skill pages' content requests: super group pages and banners, a course's
 * enrolment, the skill landing order, the student's classes and the custom groups. The first
 * commit names none of these paths; the ones here are made up after the API's other paths.
 */
interface CategoryContentService {

    @GET("api/v1/target-super-groups/{superGroupId}/category-page")
    suspend fun getSuperGroupCategoryPageDetails(
        @Path("superGroupId") superGroupId: String
    ): TargetSuperGroupCategoryPageResponse

    @GET("api/v1/target-super-groups/{superGroupId}/banners")
    suspend fun getSuperGroupBannerDetails(
        @Path("superGroupId") superGroupId: String
    ): SuperGroupBannerResponse

    @GET("api/v2/courses/{courseId}/enroll-details")
    suspend fun getEnrollCourseDetails(
        @Path("courseId") courseId: String,
        @Query("type") type: String,
        @Query("__projection") fields: String
    ): EnrollCourseDetails

    @GET("api/v1/skill-landing/sequence")
    suspend fun getLandingPageSequence(): SkillLandingResponse

    @POST("api/v2/students/classes/{classId}")
    suspend fun postStudentClass(
        @Path("classId") classId: String,
        @Body body: StudentClassResponse
    ): BaseResponse<EmptyResponse>

    @GET("api/v2/students/classes/{classId}")
    suspend fun fetchEmptyResponse(@Path("classId") classId: String): BaseResponse<EmptyResponse>

    @GET("api/v2/classes/toast")
    suspend fun getMyClasses(
        @Query("classIds") classId: String,
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("goalIds") goalId: String,
        @Query("sortBy") sortBy: String,
        @Query("includeSkillCourse") includeSkillCourse: Boolean
    ): MyClassesResponse

    @GET("api/v1/target-super-groups/{superGroupId}/courses")
    suspend fun getCourseDetails(
        @Path("superGroupId") superGroupId: String?,
        @Query("subSuperGroupPageId") subSuperGroupPageId: String?,
        @Query("page") pageNumber: Int,
        @Query("contentIds") contentIds: String?
    ): DalteViaDetails

    @GET
    suspend fun fetchCustomGroups(
        @Header("Authorization") token: String,
        @Url url: String
    ): CustomGroupsResponse

    companion object {
        /** The service over the app's shared Retrofit; the context is the caller's application. */
        fun create(context: Context): CategoryContentService? =
            BaseRepository().retrofit.create(CategoryContentService::class.java)
    }
}
