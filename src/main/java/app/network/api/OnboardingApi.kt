/*
 * Retrofit suspend calls for onboarding. The paths begin with a slash, so they resolve against the
 * host root and ignore any path in the base URL. The list and detail reads are parsed into typed
 * models. Search, exam requests, and adding or removing targets return Any, which leaves their
 * response bodies untyped for callers.
 */
package app.network.api

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.onboarding.Data
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.onboarding.versionC.models.OnboardingExamCategoryResponse
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The onboarding screens' calls: the exam categories and states to choose from, the exam search,
 * requests for exams not listed yet, and the student's chosen exams (targets).
 */
interface OnboardingApi {
    /**
     * Asks only for the number of target super groups, with no parameters.
     */
    @GET("/api/v1/target-super-groups/count")
    suspend fun getCategoriesCount(): TargetCategoriesCount

    @GET("/api/v1/target-super-groups")
    suspend fun getAllExamCategories(@Query("trending") trending: Boolean): OnboardingExamCategoryResponse

    @GET("/api/v1/target-super-groups/{id}")
    suspend fun getTargetSuperGroup(@Path("id") id: String): TargetSuperGroup

    @GET("/api/v1/targets")
    suspend fun getTargets(
        @Query("superGroupId") superGroupId: String,
        @Query("targetGroupId") targetGroupId: String?
    ): BaseResponse<Data>

    @GET("/api/v1/target-super-groups/states")
    suspend fun getStateGroups(@Query("category") category: String): StateSupergroup

    /**
     * Both the term and the allExams flag go as query values; the reply stays untyped.
     */
    @GET("/api/v1/targets/search")
    suspend fun searchTargets(@Query("term") term: String, @Query("allExams") allExams: Boolean): Any

    @POST("/api/v1/targets/request")
    suspend fun requestNewExam(@Query("name") name: String): Any

    /**
     * The reply is parsed into EnrolledTargetsResponse, which is declared in this package.
     */
    @GET("/api/v1/students/targets")
    suspend fun getStudentTargets(): EnrolledTargetsResponse

    /**
     * ids goes as a single query value, so the caller must already have joined several ids into
     * one string.
     */
    @POST("/api/v1/students/targets")
    suspend fun addTargets(@Query("ids") ids: String): Any

    /**
     * Uses the same path and single ids value as addTargets, but with DELETE to remove the targets
     * instead.
     */
    @DELETE("/api/v1/students/targets")
    suspend fun deleteTargets(@Query("ids") ids: String): Any
}
