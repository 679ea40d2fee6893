package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CategoryContentService
import app.network.api.MasterclassSeriesApi
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.network.BaseRepository

open class TestBookSelectRepo(val resources: Resources, val skillCourse: Boolean) : BaseRepository() {

    /**
     * Both services are created when the repository is constructed, after BaseRepository has
     * initialised, unlike the lazily built helpers below.
     */
    private val classApi = retrofit.b(CategoryContentService::class.java)
    private val analytics = retrofit.b(MasterclassSeriesApi::class.java)
    /**
     * Each helper below is built on its first use, so one that is never touched is never
     * constructed. Kotlin's default lazy mode also synchronizes that first construction.
     */
    private val recommendedCoursesRepo by lazy {
        RecommendedCoursesRepo()
    }
    private val courseRepository by lazy {
        CourseRepository(resources)
    }
    private val carousalRepo by lazy {
        CarousalRepo()
    }
    private val batchRepo by lazy {
        BatchRepo()
    }
    private val refreshTokenUseCase by lazy {
        TestbookSelectRefreshTokenUseCase()
    }
    private val reactService by lazy {
        ReactService()
    }
    private val skillCoursePlannerRepo by lazy {
        SkillCoursePlannerRepo()
    }
    /**
     * Typed as Any so one list can hold items of different kinds; readers must check the type of
     * each element.
     */
    private val items: MutableList<Any> = mutableListOf()
    private val pendingItems: MutableList<Any> = mutableListOf()
    private val coursesRepo by lazy {
        CoursesRepo(skillCourse)
    }
    private val selectApi by lazy {
        TestbookSelectApi()
    }
    private val modulesRepo by lazy {
        SelectModulesRepo(resources)
    }
    private val scheduleRepo by lazy {
        SelectScheduleRepo(resources)
    }
    private val scheduleDates = arrayListOf<DailyScheduleDate>()

    /**
     * Nullable but starts at 0, so readers have to handle both null and zero.
     */
    private var classCount: Int? = 0
    private var batchQuery = ""
    private var cachedItems: ArrayList<Any> = arrayListOf()
    private var programCardContainer = ProgramCardContainer()

    private var itemCount: Int = 2
    private var collapsedModuleCount: Int = 15

    // Field projections sent to the API to select which properties are returned
    private val tsgCountQuery: String
        get() = "{\"count\":1,\"tsgId\":1,\"tsgTitle\":1,\"order\":1}"
    /**
     * Each projection is a getter, so its string is rebuilt on every read. A 1 includes that
     * field, and a nested object selects only the subfields it lists.
     */
    private val groupsQuery: String
        get() = "{\"groups\":{\"_id\":1,\"title\":1,\"classes\":" +
            "{\"classId\":1,\"order\":1,\"class\":{\"_id\":1,\"titles\":1,\"courseLogo\":1}}}}"
    private val classesQuery: String
        get() = "{\"classes\":{\"_id\":1,\"courses\":1,\"title\":1,\"titles\":1," +
            "\"oldCost\":1,\"minCost\":1,\"cost\":1,\"releaseDate\":1,\"availTill\":1," +
            "\"offerStart\":1,\"offerEnd\":1,\"lastFreezedOn\":1,\"createdOn\":1," +
            "\"isRecommended\":1,\"quantity\":1,\"freeTestCount\":1,\"courseLogo\":1," +
            "\"classProperties\":{\"classType\":1,\"languageInfo\":1,\"materialLangInfo\":1," +
            "\"languagesInfo\":1,\"showLiveCourseTag\":1,\"color\":1,\"contentDuration\":1," +
            "\"slug\":1,\"isCoachNotAvailable\":1,\"deeplink\":1}," +
            "\"classInfo\":{\"courseSellingImage\":1,\"facultiesImage\":1," +
            "\"classFeature\":{\"text\":1,\"features\":1}},\"isDemoModuleAvail\":1," +
            "\"lastUpdatedOn\":1,\"isPremium\":1,\"isSkillCourse\":1}}"
    private val productsQuery: String
        get() = "{\"labels\":1,\"products\":{\"_id\":1,\"titles\":1," +
            "\"servesFrom\":1,\"type\":1,\"isFree\":1,\"releaseDate\":1,\"isSkillCourse\":1," +
            "\"courseLogo\":1,\"classProperties\":{\"classType\":1,\"titleAlias\":1}," +
            "\"classInfo\":{\"courseSellingImage\":1,\"programFeatures\":1,\"skillInfo\":1,\"expectedSalary\":1}," +
            "\"availTill\":1,\"purchaseInfo\":1,\"colorCode\":1}}"
    private val courseModulesQuery: String
        get() = "{\"classes\":{\"id\":1,\"titles\":1,\"courseLogo\":1," +
            "\"cost\":1,\"totalModules\":1,\"totalDemoModules\":1,\"completedModules\":1," +
            "\"classType\":1,\"modules\":{\"_id\":1,\"availableFrom\":1,\"entityName\":1," +
            "\"name\":1,\"startTime\":1,\"oldStartTime\":1,\"endTime\":1,\"type\":1," +
            "\"isDemoClass\":1,\"resourceUrls\":1,\"availableForDownload\":1,\"summary\":1," +
            "\"courses\":1,\"stage\":1,\"qCount\":1,\"qsAdded\":1,\"duration\":1," +
            "\"maxM\":1,\"hostingMedium\":1,\"url\":1,\"m3u8\":1,\"entityMods\":1," +
            "\"modules\":1,\"hasChatReplay\":1,\"isPrelaunch\":1,\"chatRoomId\":1,\"isLive\":1," +
            "\"category\":1,\"rscInfo\":1,\"isLiveCurrently\":1,\"isStreamBroken\":1," +
            "\"isExternal\":1,\"sectionId\":1,\"classType\":1}}}"
    /**
     * The summary count keys contain spaces and must match the server's labels exactly, or those
     * counts are not selected.
     */
    private val courseDetailsQuery: String
        get() = "{\"classes\":{\"_id\":1,\"titles\":1," +
            "\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"courseLogo\":1," +
            "\"classProperties\":{\"classType\":{\"type\":1,\"classFrom\":1,\"classTill\":1," +
            "\"lastEnrollmentDate\":1},\"showLiveCourseTag\":1,\"color\":1}," +
            "\"classInfo\":{\"skillInfo\":1,\"expectedSalary\":1,\"programFeatures\":1" +
            ",\"introVideoUrl\":1,\"courseSellingImage\":1,\"classFeature\":{\"text\":1" +
            ",\"features\":{\"name\":1,\"type\":1,\"description\":1,\"showInSummary\":1,\"count\":1,\"title\":1}}}" +
            ",\"summary\":{\"module\":{\"count\":{\"Doubt Class\":1,\"Live Class\":1,\"Notes\":1,\"Practice\":1," +
            "\"Quiz\":1,\"Test\":1}}},\"isSkillCourse\":1,\"features\":1},\"labels\":1}"

    /**
     * The spaces in this string do not change the JSON it encodes; it selects the same fields as a
     * compact form would.
     */
    val testimonialsQuery: String
        get() = "{\"classes\":{ \"_id\":1, \"titles\":1, \"courseLogo\":1, " +
            "\"classProperties\": { \"classType\": { \"lastEnrollmentDate\": 1}}, " +
            "\"classInfo\": { \"testimonials\": {\"image\":1, \"name\":1, " +
            "\"rating\":1, \"review\":1}}, \"summary\":1}}"

    val requestId: Int
        get() = 619011

}
