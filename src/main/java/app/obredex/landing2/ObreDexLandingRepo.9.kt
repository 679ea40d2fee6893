package app.obredex.landing2

import app.network.api.LandingPageService
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.PageInfo
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ObreDexLandingRepo : BaseRepository() {
    private var goalSubscriptionsResponse: GoalSubscriptionsResponse? = null
    private val api = retrofit.create(LandingPageService::class.java)
    private val cacheHelper = LayoutTagMap()

    private val ioDispatcherLazy by lazy { RepoResourcesFactory.getIoDispatcher() }
    private val courseMapper = LessonsService()


    suspend fun postRequestACallBack(
        parentId: String,
        mobile: String?,
        pageId: String,
        pageTitle: String,
        pageUrl: String
    ) {
        val createLeadBody = PostLeadBody().apply {
            action = "request_callback"
            type = "goal"
            this.parentId = parentId
            // A null mobile leaves PostLeadBody's own default for mobile in place rather than
            // overwriting it.
            if (mobile != null) {
                this.mobile = mobile
            }
            // The "goal" page type here matches the type set above; the lead is always sent as a
            // goal callback.
            pageInfo = PageInfo(pageId, pageUrl, "goal", pageTitle)
        }
        withContext(ioDispatcher) {
            // Fire-and-forget: the result of the request is not awaited
            async { requestCallBack(createLeadBody) }
        }
    }

    /**
     * Both fetches receive these arguments as (d, e), the reverse of this signature's order.
     */
    suspend fun getCourseSubjectsByLanguage(
        e: String, d: String
    ): Pair<List<TagStats>?, List<Class>?> {
        return withContext(ioDispatcher) {
            // Awaiting right away makes the two fetches run one after the other, because the
            // classes request needs the finished tag list.
            val tagStats = async { fetchTagStats(d, e) }.await()
            // When tagStats is non-null, a synthetic "All Courses" entry is inserted at index 0
            // before the classes fetch, so fetchClasses sees it as the first element. A null list
            // gets no entry and is still passed on as null.
            tagStats?.add(0, TagStats(null, "", "All Courses", true))
            val classes = async { fetchClasses(tagStats, d, e) }.await()

            Pair(tagStats, classes)
        }
    }

    /**
     * These builders return raw JSON strings, so every escaped quote and brace must stay balanced
     * for the text to parse.
     */
    private fun getOngoingSeriesQuery(): String {
        return "{\"ongoingSeries\":{\"_id\":1,\"marketingDetails\":{\"seriesImage\":1},\"properties\":{\"title\":1,\"features\":1}}}"
    }

    private fun getRegisteredTestsQuery(): String {
        return "{\"registeredTests\":1,\"tests\":{\"id\":1,\"title\":1,\"course\":1,\"isFree\":1,\"specificExams\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"startTime\":1,\"endTime\":1,\"totalAttempts\":1,\"status\":1,\"servesOn\":1,\"category\":1,\"categoryName\":1,\"languages\":1,\"pdfLanguages\":1,\"isScholarship\":1,\"analysisAfter\":1,\"isAnalysisGenerated\":1,\"pdfId\":1,\"isPdfAvailable\":1,\"isTestAvailable\":1,\"examDate\":1,\"registeredCount\":1,\"scholarshipId\":1,\"image\":1,\"servesFrom\":1,\"purchaseInfo\":1}}"
    }

    private fun getSubjectsQuery(): String {
        return "{\"subjects\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1,\"\":1}}}"
    }

    private fun getTestSeriesQuery(): String {
        return "{\"testSeries\": {\"details\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1,\"sections\":{\"freeTestCount\":1,\"paidTestCount\":1, \"name\":1}}}}"
    }

    private fun getClassesQuery(): String {
        return "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1,\"languagesTags\":1}}}"
    }

    private fun getFacultiesQuery(): String {
        return "{\"faculties\":{\"_id\":1,\"properties\":{\"name\":1,\"photo\":1,\"name\":1,\"shortBio\":1,\"achievement\":1},\"marketingProperties\":{\"pitch\":1}}}"
    }

    private fun getGoalQuery(): String {
        return "{\"goal\":{\"_id\":1,\"stats\":1,\"studentStories\":1,\"properties\":{\"customerGluCampaign\":1,\"pitchCarousel\":1,\"showExams\":1,\"target\":1,\"title\":1,\"subtitle\":1,\"description\":1,\"icon\":1,\"features\":1,\"bgImage\":1,\"faqs\":1,\"sectionPitch\":1,\"pitches\":1,\"facultyTitle\":1,\"pitch\":1,\"currPdf\":1,\"studyPlan\":1,\"brochurePdf\":1,\"heading\":1,\"primaryTitle\":1,\"descriptionTitle\":1,\"pitchTitle\":1,\"showPassPitch\":1,\"allowedPaymentPartners\":1,\"goalStory\":{\"prePurchaseResource\":1}},\"currPdf\":1,\"brochurePdf\":1,\"studyPlanPdf\":1}}"

    }

}
