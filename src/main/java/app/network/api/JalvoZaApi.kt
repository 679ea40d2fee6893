/*
 * Retrofit declarations for the goal side of the app: dashboard component order, goal details and
 * pages, classes, faculty, coupons, leads, feedback, banners and announcements. Every member is a
 * suspend call that returns the parsed body, or nothing for the two feedback posts, so callers
 * need a coroutine and must catch the error a failed response throws. Paths that start with a
 * slash resolve from the host root, while the others are appended to the base URL's path. Several
 * members reach the same endpoint with different defaults or headers.
 */
package app.network.api

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.studentCoupon.StudentCoupon
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.GoalLandingVersionToShowDataResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.PostFeedbackFormBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.courses.AllClassesByTagIdsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.beldaRix.SuperBeldaRixResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubDataResponse
import com.dornerio.tbapp.models.tb_super.goalpage.CgCouponResponse
import com.dornerio.tbapp.models.tb_super.goalpage.ChildGoalResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PostSelectedGoalResponse
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateResponse
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultiesResponseData
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaMapResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import app.query.shapes.PromotionState
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.ArrayList

interface JalvoZaApi {
    @GET("api/v1/dashboard-info")
    suspend fun getDashboardInfo(
        @Query("type") type: String,
        @Query("client") client: String
    ): ComponentSequenceResponse

    /**
     * courseLanguages defaults to null, and Retrofit leaves null queries out, so the request then
     * carries only the goal in its path.
     */
    @GET("/api/v1/goals/{goalId}/tag-stats")
    suspend fun getTagStatsForGoal(
        @Path("goalId") goalId: String,
        @Query("courseLanguages") courseLanguages: String? = null,
    ): GoalTagStatsResponse

    @GET("api/v1/feedback/goal")
    suspend fun getGoalFeedbackQuestions(
        @Query("goalId") goalId: String
    ): GetGoalFeedbackQuestionsResponse

    /**
     * Posts the answers as a list body to the same path that postFeedbackDialogClosed uses, but
     * without the closeFeedback flag.
     */
    @POST("api/v1/feedback/goal")
    suspend fun postGoalFeedback(
        @Query("goalId") goalId: String,
        @Body feedback: ArrayList<PostFeedbackFormBody>
    )

    /**
     * Shares its path with getAllClasses but has defaults: the first page of ten, and an empty
     * courseLanguages value that is still sent as a key. Offset 20 with limit 10 asks for courses
     * 21 to 30.
     */
    @GET("api/v2.1/classes")
    suspend fun getClassesByTagsStats(
        @Query("customTagIds") tagId: String,
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String,
        @Query("courseLanguages") courseLanguages: String = "",
        @Query("skip") offset: Int = 0,
        @Query("limit") limit: Int = 10
    ): AllClassesByTagIdsResponse

    /**
     * One page of a goal's courses (classes) in one course language, optionally of some tags; skip
     * is the offset of the page's first course.
     */
    @GET("api/v2.1/classes")
    suspend fun getAllClasses(
        @Query("goalIds") goalId: String,
        @Query("courseLanguages") courseLanguages: String,
        @Query("__projection") projection: String,
        @Query("customTagIds") tagIds: String,
        @Query("skip") offset: Int,
        @Query("limit") limit: Int = 10
    ): CoursesResponse

    /**
     * With the defaults only the first matching lesson is asked for, skip 0 and limit 1, and
     * purchaseType is paid unless passed.
     */
    @GET("/api/v1/mclass-series/lessons")
    suspend fun getOngoingLiveMasterClass(
        @Query("goalIds") goalIds: String,
        @Query("lessonType") lessonType: String,
        @Query("isOngoing") isOngoing: Boolean,
        @Query("skip") offset: Int = 0,
        @Query("limit") limit: Int = 1,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("purchaseType") purchaseType: String = "paid"
    ): MasterclassLessonsResponse

    /**
     * Sends the goal and activity only in the query; the POST has no body.
     */
    @POST("/api/v2/students/goals")
    suspend fun postSelectedGoal(
        @Query("gid") gid: String,
        @Query("activity") activity: String
    ): PostSelectedGoalResponse

    /**
     * Same endpoint as sendRequest, but the lead's details travel in a PostLeadBody.
     */
    @POST("api/v1/leads")
    suspend fun postLead(
        @Body body: PostLeadBody
    ): Enroll

    /** A lead from the page named by sourcePage, with nothing more in it. */
    @POST("api/v1/leads")
    suspend fun sendRequest(@Query("sourcePage") sourcePage: String): Enroll

    @GET("api/v1/goals/pitch-mapping")
    suspend fun getPitchMapping(
        @Query("targetIds") targetIds: String,
        @Query("__projection") projection: String
    ): NorveRaMapResponse

    /**
     * The annotation has no path: the caller gives the whole address through url, and Retrofit
     * appends sid, goalId and page to it as query parameters.
     */
    @GET
    suspend fun getAppBanner(
        @Url url: String,
        @Query("sid") sid: String,
        @Query("goalId") goalId: String,
        @Query("page") page: String,
    ): AppBannerData

    /**
     * Same path as getTagStatsForGoal, but asks for a projection instead of course languages.
     */
    @GET("/api/v1/goals/{goalId}/tag-stats")
    suspend fun getGoalTagStats(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String
    ): GoalTagStatsResponse

    @GET("/api/v2/study-tab/subjects")
    suspend fun getStudySubjects(
        @Query("groupIds") goalId: String,
        @Query("__projection") projection: String
    ): BaseResponse<SubjectsResponse>

    @GET("api/v1/goals/purchase-state")
    suspend fun getTalsaLiaState(@Query("goalId") goalId: String): TalsaLiaStateResponse

    /**
     * Query keys follow the annotations, not the parameter names: categoryId goes out as goalIds,
     * targetId as categoryIds, tagId as isRecommended, offset as limit, limit as skip and stats as
     * targetIds. The empty defaults of the last two are still sent as keys.
     */
    @GET("api/v1/goals/cards")
    suspend fun getGoalsWithSubscriptionInfo(
        @Query("goalIds") categoryId: String,
        @Query("categoryIds") targetId: String,
        @Query("isRecommended") tagId: Boolean,
        @Query("limit") offset: Int,
        @Query("skip") limit: Int,
        @Query("targetIds") stats: String = "",
        @Query("__projection") projection: String = "",
    ): GoalWithSubDataResponse

    @GET("api/v2/student-coupons/renewal")
    suspend fun getRenewalCoupon(@Query("goalId") goalId: String): StudentCoupon

    /**
     * goalId is sent as docId, and collection defaults to goals, so any other collection must be
     * named explicitly.
     */
    @GET("/api/v1/gen-announcements")
    suspend fun getSuperClassAnnouncements(
        @Query("docId") goalId: String,
        @Query("collection") collection: String = "goals",
        @Query("getOnlyCount") onlyCount: Boolean = false
    ): GetAnnouncementsResponse

    /**
     * getGoalDetails and getGoalPageData reach the same path and response type; this one needs a
     * projection, which has no default.
     */
    @GET("api/v1/goals/{goalId}")
    suspend fun getGoal(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String
    ): GoalResponse

    /**
     * Sends modulesCount as two unless count is given.
     */
    @GET("/api/v1/faculties/toast")
    suspend fun getRecentlyViewedFacultyActivities(
        @Query("goalIds") goalId: String,
        @Query("modulesCount") count: Int = 2
    ): RecentlyViewedFacultiesResponseData

    /**
     * Same endpoint as getDashboardInfo, with client defaulting to tbapp and goalId sent empty
     * when not given.
     */
    @GET("api/v1/dashboard-info")
    suspend fun getPageComponentSequenceWithGoalId(
        @Query("type") type: String,
        @Query("client") client: String = "tbapp",
        @Query("goalId") goalId: String = ""
    ): ComponentSequenceResponse


    /**
     * Paged form of FacultyApi.getGoalFaculties: skip is the offset of the page's first faculty
     * and limit its size, so skip 10 with limit 10 gives the second page of ten.
     */
    @GET("api/v1/goals/{goalId}/faculty")
    suspend fun getGoalFaculty(
        @Path("goalId") goalId: String,
        @Query("type") type: String,
        @Query("skip") offset: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String = ""
    ): GoalFacultyResponse

    @GET("api/v1/goals/{goalId}")
    suspend fun getGoalDetails(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String
    ): GoalResponse


    @GET("api/v1/goals")
    suspend fun getChildGoals(
        @Query("ids") ids: String,
        @Query("__projection") projection: String = ""
    ): BaseResponse<ChildGoalResponseData>

    /**
     * Like getGoal, plus sendPdfLang, which is sent as false unless set; projection defaults to an
     * empty value that is still sent.
     */
    @GET("api/v1/goals/{goalId}")
    suspend fun getGoalPageData(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String = "",
        @Query("sendPdfLang") sendPdfLang: Boolean = false
    ): GoalResponse


    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getSubjectChapters(
        @Path("subjectId") subjectId: String,
        @Query("__projection") projection: String
    ): BaseResponse<ContinueChapterResponse>


    @GET("api/v1/goals/promo")
    suspend fun getPromoBeldaRix(
        @Query("goalIds") goalId: String,
        @Query("__projection") projection: String
    ): SuperBeldaRixResponse

    @GET("api/v2/goals/versions")
    suspend fun getGoalLandingVersions(): GoalLandingVersionToShowDataResponse

    /**
     * Posts to the feedback path with no body and closeFeedback true by default, unlike
     * postGoalFeedback, which carries the answers.
     */
    @POST("api/v1/feedback/goal")
    suspend fun postFeedbackDialogClosed(
        @Query("goalId") goalId: String,
        @Query("closeFeedback") closeFeedback: Boolean = true
    )


    /**
     * productType has no default, but a null tagId is dropped from the query by Retrofit, leaving
     * only goalId.
     */
    @GET("api/v2/students/best-coupon")
    suspend fun getBestCoupon(
        @Query("goalId") goalId: String,
        @Query("productType") tagId: String?
    ): DynamicCouponResponse


    @GET("api/v1/gamification")
    suspend fun getCampaignCoupon(
        @Query("campaignId") campaignId: String,
        @Query("__projection") projection: String
    ): CgCouponResponse
    
    /**
     * purchaseGoals is sent under the key goalIds, and all four parameters must be given.
     */
    @GET("/api/v2/classes/toast")
    suspend fun getMyClassesToast(
        @Query("goalIds") purchaseGoals: String,
        @Query("sortBy") sortBy: String,
        @Query("onlyDemo") onlyDemo: Boolean,
        @Query("modulesCount") classModulesCount: Int
    ): MyClassesResponse

    /**
     * Same query as getDashboardInfo; it differs only by sending the header MIN_TIMEOUT with the
     * value 1 on each request.
     */
    @GET("api/v1/dashboard-info")
    @Headers("MIN_TIMEOUT:1")
    suspend fun getDashboardInfoWithTimeout(
        @Query("type") type: String,
        @Query("client") client: String
    ): ComponentSequenceResponse

    /**
     * projection defaults to PromotionState.holder, and productType is left out of the query while
     * null.
     */
    @GET("api/v1/promotion-state")
    suspend fun getGoalSaleBanner(
        @Query("goalId") goalId: String,
        @Query("__projection") projection: String = PromotionState.holder,
        @Query("productType") productType: String? = null
    ) : GoalPromotionStateResponse

}
