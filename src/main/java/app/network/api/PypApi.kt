/*
 * Declares Retrofit suspend calls for previous year papers: trending exams, target and paper
 * search, enrolled targets, test details, recently attempted papers, PDF resources and per-target
 * paper lists. The individual search endpoint is declared three times, and the declared return
 * type alone decides whether the reply is read as PYPTarget or PYPTest. Several calls carry
 * default projections, so callers can omit them.
 */
package app.network.api

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.JumpBackInResponse
import com.dornerio.tbapp.models.common.pyp.PdfResourceData
import com.dornerio.tbapp.models.common.pyp.PypTrendingExamsResponse
import com.dornerio.tbapp.models.misc.TestResponse
import com.dornerio.tbapp.models.exam.ExamOverviewResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.PYPTarget
import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API for PYP (Previous Year Papers) endpoints
 */
interface PypApi {

    @GET("api/v1/previous-year-papers/trending-exams")
    suspend fun getPypTrendingExams(
        @Query("__projection") projection: String = ""
    ): PypTrendingExamsResponse

    /**
     * Kotlin picks between this overload and the four-argument one by argument count; Retrofit
     * leaves a null skip or limit out of the URL.
     */
    @GET("/api/v1/search/individual")
    suspend fun searchPypTargets(
        @Query("term") queryParam: String,
        @Query("searchObj") searchObj: String,
        @Query("__projection") projectQuery: String,
        @Query("pageType") pageType: String,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): PYPTarget

    /** The same search, decoded as papers, from the result at skip (ten of them). */
    @GET("/api/v1/search/individual")
    suspend fun searchPypTargets(
        @Query("term") queryParam: String,
        @Query("searchObj") searchObj: String,
        @Query("__projection") projectQuery: String,
        @Query("skip") skip: Int?
    ): PYPTest

    @GET("api/v1/students/previous-year-papers/targets")
    suspend fun getEnrolledExamComponent(
        @Query("__projection") projection: String = ""
    ): StudentTargetsResponse

    /**
     * The default projection asks only for the overview title, unless the caller passes another
     * projection.
     */
    @GET("/api/v1/target/{targetId}/overview")
    suspend fun getTargetTitle(
        @Path("targetId") targetId: String,
        @Query("__projection") projection: String = """{"overView": {"title" : 1}}"""
    ): ExamOverviewResponse

    /**
     * Same endpoint and decoding as the four-argument searchPypTargets, but with paging defaults
     * of skip 0 and limit 10 that the caller can override.
     */
    @GET("/api/v1/search/individual")
    suspend fun getQuesPaperList(
        @Query("term") queryParam: String,
        @Query("searchObj") searchObj: String,
        @Query("__projection") projectQuery: String,
        @Query("skip") skip: Int? = 0,
        @Query("limit") limit: Int? = 10
    ): PYPTest

    /**
     * The default projection requests only the isResumable and submission fields of the test
     * overview.
     */
    @GET("api/v1/tests/{testID}/overview")
    suspend fun getTestDetails(
        @Path("testID") testID: String?,
        @Query("__projection") projectQuery: String = """{"isResumable":1,"submission":1}"""
    ): BaseResponse<TestResponse>

    @GET("api/v1/previous-year-papers/attempted")
    suspend fun getJumpBackInSection(
        @Query("__projection") projectQuery: String = ""
    ): JumpBackInResponse

    @GET("/api/v1/resource/{resourceIds}")
    suspend fun getPdfResource(
        @Path("resourceIds") entityId: String,
        @Query("type") resourceType: String
    ): PdfResourceData

    /**
     * year, skip and limit are nullable, and passing null drops that key from the query; stage and
     * the projection are always sent.
     */
    @GET("api/v1/previous-year-papers/target/{targetId}")
    suspend fun getPypTargetPapers(
        @Path("targetId") targetId: String,
        @Query("stage") stage: String,
        @Query("year") year: Int?,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?,
        @Query("__projection") projection: String
    ): IndividualYearFiltersTargetResponse
}
