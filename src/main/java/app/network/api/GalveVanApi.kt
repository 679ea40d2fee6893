/*
 * Declares the suspending Retrofit endpoints behind the study tab: subjects, groups, chapters,
 * sections, notes, practice and lessons, each wrapped in BaseResponse. Many list calls page with
 * skip and limit and pass isStudentFilter, and where these have defaults they come from
 * AnalyticsConfig. Several endpoints are declared more than once with different parameter sets, so
 * the overload a caller picks decides which query keys are sent. Paths that start with a slash
 * resolve from the host root, while the others are appended to the base URL's path, so the two
 * forms reach the same server path only when the base URL has no path of its own.
 */
package app.network.api

import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.LessonListResponse
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.models.galveVan.response.SectionResponse
import com.dornerio.tbapp.models.galveVan.response.DrariRoResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.analytics.AnalyticsConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GalveVanApi {
    /**
     * Every parameter except groupIds has a default, so a call that passes only groupIds resolves
     * to this overload. An empty-string default is still sent as a key with an empty value, unlike
     * a null, which Retrofit drops.
     */
    @GET("/api/v2/study-tab/subjects")
    suspend fun getSubjects(
        @Query("groupIds") groupIds: String,
        @Query("isStudentFilter") isStudentFilter: Boolean = AnalyticsConfig.APPLY_STUDENTS_FILTER_IN_API,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = AnalyticsConfig.DEFAULT_MAX_LIMIT,
        @Query("type") type: String = "",
        @Query("pageType") pageType: String = "",
        @Query("goalId") goalId: String = "",
        @Query("__projection") projection: String = "",
    ): BaseResponse<SubjectsResponse>

    /** The same subjects, a page at a time, filtered by the student's groups, sorted, and narrowed to a subject slug. */
    @GET("/api/v2/study-tab/subjects")
    suspend fun getSubjects(
        @Query("groupIds") groups: String,
        @Query("skip") page: Int,
        @Query("limit") limit: Int,
        @Query("isStudentFilter") group_subject_filter: Boolean,
        @Query("sortType") sort_type: String,
        @Query("subjectSlug") subject_slug: String,
    ): BaseResponse<SubjectsResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}")
    suspend fun getSubject(
        @Path("subjectId") subjectId: String,
    ): BaseResponse<SubjectResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}")
    suspend fun getChapter(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
    ): BaseResponse<ChapterResponse>

    /**
     * Shares its endpoint with getChaptersWithFilter, which also sends groupId, type and a
     * projection. All four filter and paging arguments here are required.
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getSubjectChapters(
        @Path("subjectId") subjectId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<ContinueChapterResponse>

    /**
     * goalIds goes out as a single query value, and no list is expanded here.
     */
    @GET("/api/v2/study-tab/groups")
    suspend fun getGroups(
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("goalIds") goalIds: String
    ): BaseResponse<GroupResponse>

    /**
     * Uses the same path as getGroups but with POST, and the configured converter serializes the
     * request object into the body.
     */
    @POST("/api/v2/study-tab/groups")
    suspend fun selectGroup(@Body request: SelectGroupRequest): BaseResponse<GroupResponse>

    /**
     * Get study-tab recent chapters
     *
     * @param subjectId to filter chapters of specific subject
     * @param groupId to filter chapters of specific groups
     */
    @GET("/api/v2/study-tab/recent-chapters")
    suspend fun getRecentUserChapters(
        @Query("subjectId") subjectId: String = "",
        @Query("groupId") groupId: String = "",
    ): BaseResponse<ContinueChapterResponse>

    /**
     * Get study tab chapters with filters
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getChaptersWithFilter(
        @Path("subjectId") subjectId: String,
        @Query("groupId") groupId: String,
        @Query("type") type: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String,
    ): BaseResponse<ContinueChapterResponse>

    /**
     * getSectionWiseNotes, getSections and getPracticeSections take the same arguments and return
     * SectionResponse, and they differ only in the last path segment. Only this one accepts a
     * projection, which defaults to an empty string.
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/note-sections")
    suspend fun getSectionWiseNotes(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String = ""
    ): BaseResponse<SectionResponse>

    /**
     * The default projection is a JSON object that names note fields, each set to 1, under a notes
     * key, and Retrofit URL-encodes it into the query. Passing any other string replaces the whole
     * selection rather than adding to it.
     */
    @GET("/api/v2/study-tab/recent-notes")
    suspend fun getRecentDrariRo(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String = "",
        @Query("__projection") projection: String = "{\"notes\":{\"_id\":1,\"name\":1,\"description\":1,\"type\":1,\"note\":1,\"languages\":1,\"accessObject\":1,\"isSaved\":1,\"isCompleted\":1,\"subjectId\":1,\"chapterId\":1,\"sectionId\":1,\"studentImages\":1,\"completedStudentCount\":1}}",
    ): BaseResponse<DrariRoResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/sections")
    suspend fun getSections(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<SectionResponse>

    /**
     * Looks up a section by its id alone, without the subject and chapter path that getSections
     * uses.
     */
    @GET("api/v2/study-tab/section/{sectionId}")
    suspend fun getSectionDetails(
        @Path("sectionId") sectionId: String,
    ): BaseResponse<SectionDetailsResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/practice-sections")
    suspend fun getPracticeSections(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<SectionResponse>

    /**
     * groupId defaults to null, so Retrofit drops it from the query, whereas goalId and pageType
     * default to empty strings and are still sent.
     */
    @GET("api/v2/study-tab/recent-practice")
    suspend fun getRecentPractice(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String? = null,
        @Query("goalId") goalId: String = "",
        @Query("pageType") pageType: String = ""
    ): BaseResponse<RecentChapterPracticeResponse>

    @GET("api/v2/study-tab/recommended-practices")
    suspend fun getRecommendedPractices(@Query("groupId") groupId: String): BaseResponse<RecommendedPracticeResponse>

    /**
     * The default limit is AnalyticsConfig.DEFAULT_MIN_LIMIT, while the first getSubjects overload
     * defaults to DEFAULT_MAX_LIMIT.
     */
    @GET("/api/v2/study-tab/recommended-lessons")
    suspend fun getRecommendedLessons(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String ="",
        @Query("isStudentFilter") isStudentFilter: Boolean = AnalyticsConfig.APPLY_STUDENTS_FILTER_IN_API,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = AnalyticsConfig.DEFAULT_MIN_LIMIT,
    ): BaseResponse<RecommendedLessonsResponse>

    /**
     * By default it pages from the start and sends no subject or group filter.
     */
    @GET("api/v2/study-tab/attempted-lessons")
    suspend fun getAttemptedLessons(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = AnalyticsConfig.DEFAULT_MIN_LIMIT,
    ): BaseResponse<LessonListResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}/practice-summary")
    suspend fun getPracticeSummary(@Path("subjectId") subjectId: String,):
            BaseResponse<PracticeSummary>

    /**
     * Overload of getRecentUserChapters on the same path that adds type, projection, paging and
     * pageType. Naming any of those arguments selects this overload, since the earlier one lacks
     * them.
     */
    @GET("/api/v2/study-tab/recent-chapters")
    suspend fun getRecentUserChapters(
        @Query("subjectId") subjectId: String = "",
        @Query("groupId") groupId: String = "",
        @Query("type") type: String = "",
        @Query("__projection") projection: String = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = AnalyticsConfig.DEFAULT_MAX_LIMIT,
        @Query("pageType") pageType: String = ""
    ): BaseResponse<ContinueChapterResponse>
}
