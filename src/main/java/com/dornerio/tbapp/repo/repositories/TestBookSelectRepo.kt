/*
 * Builds the item lists behind the Select and skill dashboards, the course category page and the
 * daily schedule, as flat lists of mixed view models in display order. Public suspend entry points
 * start their requests side by side with async, mostly on ioDispatcher, then pass the awaited
 * responses to private prepare and build methods that decide which sections appear and in what
 * order. Course modules become cards through buildModuleItem, which picks a builder by the
 * module's type string and fills a SelvoLiaModuleBundle for each card. Several fields keep state
 * between calls (items, cachedItems, pendingItems, programCardContainer, scheduleDates,
 * classCount, batchQuery), so a first-page builder must run before the paging methods that append
 * to the same list.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import app.network.api.CategoryContentService
import app.network.api.ContentApi
import app.network.api.MasterclassSeriesApi
import app.prefs.AppPrefs
import app.valtara.AppContextProvider
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.SkillCustomsGroup
import com.dornerio.tbapp.models.calveDex.SkillFreeCoursesWithHeading
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.common.empty.ListEmptyState
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerData
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerList
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorAndGuestSpeakerList
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorData
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorDataList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.customGroups.CustomGroupsData
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.supergroup.bannerDetails.InstructorsItem
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfoList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonialsList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaLiveCoachingCardData
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.testbookSelect.lead.SkillLeadBundle
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsClassesData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsResponse
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.CourseProgress
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ValriNoData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ValriNoResponse
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.models.viewType.SkillBookNow
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.TbSelectProfessionalSkillsHeading
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import com.google.gson.reflect.TypeToken
import converters.DayViewDateHelper
import di.RepoModule
import download3.ModuleTypeKeys.CardActionHelper
import download3.ModuleTypeKeys
import com.dornerio.tbapp.libs.DateHelper
import app.goals.GoalTitleHelper
import instances.SharedServiceHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import lessonstatus.LessonStatusHelper
import purchase.PurchaseRepository
import services.PurchaseService

/**
 * The skillCourse flag set here is read throughout the class: it picks request tags and client
 * types, section titles, and the isSkillCourse mark stamped on courses, tests, lessons and FAQ
 * items. resources defaults to the application's resources from RepoModule and is used for string
 * lookups and for the texts the card helpers build.
 */
open class TestBookSelectRepo(
    val resources: Resources = RepoModule.application.resources,
    val skillCourse: Boolean = false
) : BaseRepository() {
    /**
     * Declared nullable, so the request wrappers that call it with ?. return null when it is
     * absent. getMyClassesResponse, getCustomGroups and getTargetSuperGroupPage use !! instead and
     * throw in that case.
     */
    private val classApi: CategoryContentService? =
        CategoryContentService.create(AppContextHolder.getContext())

    private val analytics = retrofit.create(MasterclassSeriesApi::class.java)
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
     * Shared list of the category page. buildCategoryPageItems clears and refills it, and
     * buildSuccessfulBatchItems and addCourses later append to it or insert into it. Each of them
     * returns this same instance rather than a copy, so the page grows across paging calls until
     * the next full rebuild clears it.
     */
    private val items = mutableListOf<Any>()
    /**
     * Cleared by buildPrograms and addProgramCards, and cleared and then filled with the program
     * rows by addProgramCategories.
     */
    private val pendingItems = mutableListOf<Any>()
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
    /**
     * The same instance is handed to DailyScheduleDateResponse and returned by getScheduleDates,
     * so each refill in prepareScheduleDates changes what those holders see without handing them a
     * new list.
     */
    private val scheduleDates = ArrayList<DailyScheduleDate>()

    /**
     * Size of the class list last seen by the four-argument prepareMyTbSelectClass or
     * prepareMyObreDexClass; loading a dashboard therefore changes it. getScheduleModuleList
     * treats a value of exactly 1 as a single-class schedule, and null or any other count as the
     * collapsed layout.
     */
    private var classCount: Int? = null

    /**
     * Set by getPreviousBatchesData. buildCategoryPageItems keeps only the banner groups and the
     * category page data whose id equals it, so those sections appear only for the category id
     * last passed to getPreviousBatchesData.
     */
    private var batchQuery: String? = ""
    /**
     * Accumulated skill dashboard rows. prepareTbSkillDashBoardData appends each run's rows and
     * returns this same instance. It is cleared only when shouldClearCache is true, which
     * getTestBookSkill always passes, while fetchSkillDashboard passes its isSkillCourse argument
     * in that place.
     */
    private val cachedItems = ArrayList<Any>()

    /**
     * Assigned by addProgramCategories and by programCardsFetch. buildPrograms writes into it
     * without assigning it, so calling buildPrograms before either of them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var programCardContainer: ProgramCardContainer
    private var itemCount : Int = 0
    private var collapsedModuleCount: Int = 15

    // Field projections sent to the API to select which properties are returned
    private val tsgCountQuery: String
        get() = "{\"count\":1,\"tsgId\":1,\"tsgTitle\":1,\"order\":1}"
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

    val testimonialsQuery: String
        get() = "{\"classes\":{ \"_id\":1, \"titles\":1, \"courseLogo\":1, " +
            "\"classProperties\": { \"classType\": { \"lastEnrollmentDate\": 1}}, " +
            "\"classInfo\": { \"testimonials\": {\"image\":1, \"name\":1, " +
            "\"rating\":1, \"review\":1}}, \"summary\":1}}"

    val requestId: Int
        get() = 619011

    private val progressService: ProgressService by lazy { ProgressService() }

    private val courseService: CourseListApi by lazy {
        CourseListApi()
    }

    private val courseCategoryRepo = CourseCategoryRepo()

    /**
     * Looked up through PurchaseRepositoryImpl.getInstance() on every read rather than stored. It
     * is nullable, so each caller guards it with ?. and yields null or does nothing when it is
     * absent.
     */
    private val purchaseRepository: PurchaseRepository?
        get() = PurchaseRepositoryImpl.getInstance()

    /**
     * tabTitle, skillTabTitle, getDashboardTitle, getDashboardSubtitle, the sort of getMyClasses
     * and the fetchContent category slug all read this one value, so changing it changes all of
     * those requests together.
     */
    private fun dashboardTitle(): String = ""

    fun isSkillCourse(): Boolean = skillCourse

    @JvmName("purchaseRepositoryOfPage")
    fun getPurchaseRepository(): PurchaseRepository? = purchaseRepository

    /** The NPS requests: the form due for a page, its start parameters and the seen mark. */
    private val seenApi by lazy { NPSRepo() }

    @JvmName("seenApiOfPage")
    fun getSeenApi(): NPSRepo = seenApi

    /**
     * Maps each class of the response to a LiveCoaching through buildLiveCoaching, starting one
     * async child per class. coroutineScope returns only after every child has finished, so the
     * list is complete when it is returned. A response without data or classes gives an empty
     * list.
     */
    suspend fun prepareMyTbSelectClass(
        response: MyClassesResponse,
        isMarkAllowed: Boolean
    ): ArrayList<LiveCoaching> {
        return coroutineScope {
            val tmpList = ArrayList<LiveCoaching>()
            response.data?.classes?.forEach { myClass ->
                async {
                    tmpList.add(buildLiveCoaching(myClass, response.curTime, isMarkAllowed))
                }
            }
            tmpList
        }
    }

    /**
     * Same as the two-argument prepareMyTbSelectClass, with attendance marking left at its default
     * of false.
     */
    suspend fun prepareMyObreDexClass(response: MyClassesResponse): ArrayList<LiveCoaching> {
        return coroutineScope {
            val tmpList = ArrayList<LiveCoaching>()
            response.data?.classes?.forEach { myClass ->
                async {
                    tmpList.add(buildLiveCoaching(myClass, response.curTime))
                }
            }
            tmpList
        }
    }

    /**
     * Turns the server's current time into epoch milliseconds for the card. Any failure, including
     * a null parse result failing the cast to Date, falls back to the device clock, so every card
     * gets some current time.
     */
    private fun buildLiveCoaching(
        aClass: Classes,
        curbackTime: String?,
        isMarkAllowed: Boolean = false
    ): LiveCoaching {
        var curTime = 0L
        try {
            val date = DateUtils3.parseDate(curbackTime) as Date
            curTime = date.time
        } catch (exception: Exception) {
            curTime = System.currentTimeMillis()
        }
        return buildLiveCoachingCommon(aClass, curTime, isMarkAllowed)
    }

    /**
     * Copies the class fields onto a new LiveCoaching and then fills the derived fields (start
     * time, label, end time, test id) that the server may leave out. viewType is always
     * TbCommonUtils.liveclasses, whatever the class holds.
     */
    private fun buildLiveCoachingCommon(
        aClass: Classes,
        currentTime: Long,
        isMarkAllowed: Boolean
    ): LiveCoaching {
        val liveCoaching = LiveCoaching().apply {
            this.id = aClass.id.orEmpty()
            this.name = aClass.className.orEmpty()
            this.timeStamp = aClass.classTime
            this.thumbUrl = aClass.thumbnail
            this.subTitle = aClass.description.orEmpty()
            this.firstCard = aClass.firstCard
            this.testName = aClass.testName.orEmpty()
            this.startTime = aClass.classTimeInMlis
            this.packageSlug = aClass.packageSlug.orEmpty()
            this.testId = aClass.testId.orEmpty()
            this.packageId = aClass.packageId.orEmpty()
            this.viewType = TbCommonUtils.liveclasses
            this.isPreWatch = aClass.isPrewatchAllowed
            this.metaData = aClass.metaData
            this.verificationMsg = aClass.verificationMsg.orEmpty()
            this.isJoinDirectly = aClass.isJoinDirectly
            this.currentTime = currentTime
            this.isMarkAttendance = isMarkAllowed
            this.isTestAvailable = aClass.isTestActive
            this.testToBeStartsAt = aClass.testToBeStartsAt.orEmpty()
            this.isWebinarAvailable = aClass.isWebinar
        }

        // A missing start time, or the literal text "null", is rebuilt from classTime minus 900000
        // ms, which is 15 minutes: a class at 10:00:00 gets a start time of 09:45:00, written as
        // epoch milliseconds. The pattern is parsed in the device's default time zone. A null
        // classTime parses as an empty string, fails, and leaves the start time as "0".
        if (liveCoaching.startTime.isNullOrEmpty() || liveCoaching.startTime == "null") {
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val startTimeDate = simpleDateFormat.parse(aClass.classTime ?: "") as Date
                val startTime = startTimeDate.time
                val TBThresholdTimeLimit = 900000
                liveCoaching.startTime = (startTime - TBThresholdTimeLimit).toString()
            } catch (e: Exception) {
                liveCoaching.startTime = "0"
            }
        }

        // The label prefers strToBe and falls back to label only when strToBe is null or empty;
        // with neither, the label is the empty string.
        var toBeText = aClass.strToBe
        if (toBeText.isNullOrEmpty()) {
            toBeText = aClass.label.orEmpty()
        }
        liveCoaching.label = toBeText

        // Without an end time, the end is one hour (3600 * 1000 ms) after the start, taken from
        // classTime when present, else from classTimeInMlis read as milliseconds, else from now. A
        // class at 10:00:00 thus ends at 11:00:00. An unparseable classTime or a non-numeric
        // classTimeInMlis also gives now plus one hour.
        val endTimeValue = aClass.classEndTime
        if (endTimeValue.isNullOrEmpty() || endTimeValue == "null") {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val endDate = try {
                aClass.classTime?.let { simpleDateFormat.parse(it) as Date }
                    ?: aClass.classTimeInMlis?.let { Date(it.toLong()) }
                    ?: Date()
            } catch (ignored: Exception) {
                Date()
            }
            val endTime = endDate.time + (3600 * 1000)
            liveCoaching.endTime = endTime.toString()
        } else {
            liveCoaching.endTime = endTimeValue
        }

        // A null or empty test id becomes "0", replacing the empty string set in the apply block
        // above.
        liveCoaching.testId = if (aClass.testId.isNullOrEmpty()) "0" else aClass.testId
        liveCoaching.testSlug = aClass.testSlug.orEmpty()

        return liveCoaching
    }

    /**
     * The single async child is awaited at once, so this simply runs the fetch and returns its
     * result; url, uid and sdk pass straight through to fetchCourseCategories.
     */
    suspend fun getAllCoursesData(
        url: String,
        uid: Long,
        sdk: Int
    ) = coroutineScope {
        val courseCategoriesData = async {
            courseCategoryRepo.fetchCourseCategories(url, uid, sdk)
        }
        courseCategoriesData.await()
    }

    /**
     * A non-empty query other than "0" loads that category's programs; an empty query or "0", the
     * id addProgramCategories gives its all-programs entry, loads all content through the purchase
     * repository with the CalveDex and metadata options. Both results go through
     * toProgramCardContainer, which yields null when normalisation yields null, as does an absent
     * purchase repository.
     */
    suspend fun getAllProgramData(
        query: String,
        isAll: Boolean,
        category: Long,
        type: Int
    ): ProgramCardContainer? {
        return coroutineScope {
            val courseCategoriesData = if (query.isNotEmpty() && query != "0") {
                async {
                    courseCategoryRepo.fetchProgramCategories(
                        query,
                        category,
                        type,
                        true,
                        dashboardTitle()
                    )
                }
            } else {
                async {
                    // No purchase repository available: nothing to load
                    val repository = purchaseRepository ?: return@async null
                    repository.fetchContent(
                        isAll,
                        0L,
                        isCalveDex = true,
                        shouldAddMetaData = true,
                        categorySlug = dashboardTitle()
                    )
                }
            }
            courseCategoriesData.await().toProgramCardContainer(isAll = isAll)
        }
    }

    /**
     * Label data is filled only for the all-programs view; the feed is filtered by section id and
     * the card array comes from the metadata, all through CategoryCardUtils on the normalised
     * content.
     */
    private fun CourseCategoriesContent?.toProgramCardContainer(
        isAll: Boolean
    ): ProgramCardContainer? {
        return CategoryCardUtils.normalizeCourseCategoriesContent(this)?.let { normalized ->
            ProgramCardContainer().apply {
                if (isAll) {
                    allProgramsLabelData =
                        CategoryCardUtils.getLabelData(normalized.labelData)
                }
                allProgramFeed =
                    CategoryCardUtils.filterPackageFeedBySectionId(normalized.feed)
                cardArray = CategoryCardUtils.getMetaContent(normalized.metaContent)
            }
        }
    }

    suspend fun getCourseCategoriesContent(
        url: String,
        uid: Long
    ) = coroutineScope {
        val courseCategoriesData = async {
            courseCategoryRepo.fetchCourseCategories(url, uid)
        }
        courseCategoriesData.await()
    }

    /**
     * Builds the card of a "Test" module. buildModuleItem passes its sectionId and sectionName
     * here as navigationId and navigationName. The call to action, the active state and the
     * bundle's click tag need both curTime and availableFrom; when either is missing they keep the
     * item's and bundle's defaults.
     */
    private fun createTestItem(
        hasSubscription: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        titleEntity: Entity?,
        navigationId: String,
        navigationName: String
    ): TestItemViewType {

        val cardActionHelper = ModuleTypeKeys.CardActionHelper

        val itemViewType = TestItemViewType().also {
            it.title = getProgramRepo().getModuleName(module, titleEntity)
        }

        // The date and its visibility come from availableFrom; the bundle copies the date
        // afterwards, so without availableFrom it holds the item's default.
        module.availableFrom?.let {
            itemViewType.date = cardActionHelper.getTestDate(it)
            itemViewType.dateVisible = cardActionHelper.isDateVisible(it)
        }

        val status = progress?.status
        val score = progress?.marks.toString()
        val totalMarks = titleEntity?.maxM?.toInt().toString()
        val duration = titleEntity?.duration
        val questionsCount = titleEntity?.qCount.toString()

        itemViewType.metaData = cardActionHelper.getTestMetaData(
            resources = resources,
            status = status,
            score = score,
            totalMarks = totalMarks,
            duration = duration,
            testCount = questionsCount
        )

        // The id comes from module.id when non-empty, else from titleEntity._id; titleEntity must
        // then be non-null, because the !! throws otherwise. The block below replaces the chosen
        // id with titleEntity._id whenever that is non-null.
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            itemViewType.id = module.id!!
        } else if (!TextUtils.isEmpty(titleEntity!!._id)) {
            itemViewType.id = titleEntity._id!!
        }

        titleEntity?._id?.let {
            itemViewType.id = it
        }

        itemViewType.seen = cardActionHelper.isSeen(progress)

        itemViewType.startTime = module.startTime
        itemViewType.curTime = module.curTime
        itemViewType.oldStartTime = module.oldStartTime

        itemViewType.sectionName = navigationName
        itemViewType.sectionId = navigationId

        val bundle = SelvoLiaModuleBundle()
        bundle.date = itemViewType.date
        bundle.learningPassActive = hasSubscription

        // True only when curTime and availableFrom are both non-null; the !! in the destructuring
        // below relies on this check.
        val data = arrayOf(
            module.curTime,
            module.availableFrom
        ).all { it != null }

        if (data) {

            val (
                curTime,
                availableFrom,
            ) = arrayOf(
                module.curTime!!,
                module.availableFrom!!,
            ).toList()

            itemViewType.cta = cardActionHelper.getTestCta(
                isCourseSubscribed = hasSubscription,
                resources = resources,
                progress = progress,
                curTime = curTime,
                availableFrom = availableFrom,
                stage = titleEntity?.stage
            )

            val isActive = cardActionHelper.isTestActive(
                curTime = curTime,
                availableFrom = availableFrom
            )
            itemViewType.active = isActive

            val clickTag = cardActionHelper.getTestClickTag(
                isCourseSubscribed = hasSubscription,
                progress = progress,
                curTime = curTime,
                availableFrom = availableFrom
            )

            bundle.clickTag = clickTag
        }

        bundle.moduleId = titleEntity?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId

        // The course name comes from the entity's first course; the bundle keeps its default when
        // the entity lists no courses.
        if (titleEntity?.courses != null && titleEntity.courses!!.size > 0) {
            bundle.courseName = titleEntity.courses?.get(0)?.name
        }

        // The module name is taken from the module when it has one, else from the entity; with
        // neither, the bundle keeps its default.
        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name ?: ""
        } else if (titleEntity != null) {
            bundle.moduleName = titleEntity.name ?: ""
        }

        if (module.curTime != null) {
            bundle.curTime = module.curTime!!
        }

        itemViewType.selvoLiaModuleBundle = bundle

        itemViewType.type = "Test"

        return itemViewType
    }

    /**
     * Builds the card of a "Doubt Class" module. The live tag, status, status-based metadata, call
     * to action and active state all need curTime, availableFrom, startTime and endTime; when any
     * of them is missing, only the duration-based metadata further down is set.
     */
    private fun createDoubtClassItem(
        hasSubscription: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        titleEntity: Entity?,
        navigationId: String,
        courseName: String,
        navigationName: String
    ): DoubtClassItemViewType {

        val cardActionHelper = ModuleTypeKeys.CardActionHelper

        val itemViewType = DoubtClassItemViewType().also {
            it.title = getProgramRepo().getModuleName(module, titleEntity)
        }

        // Unlike the test and video cards, the date shown here and its visibility come from
        // startTime rather than availableFrom.
        module.startTime?.let {
            itemViewType.date = cardActionHelper.getDoubtClassDate(it)
        }

        // A missing duration counts as zero for the tag, the call to action and the duration
        // texts.
        val duration = (titleEntity?.duration ?: 0L)

        val data = arrayOf(
            module.curTime,
            module.availableFrom,
            module.startTime,
            module.endTime,
        ).all { it != null }

        if (data) {

            val (
                curTime,
                availableFrom,
                startTime,
                endTime,
            ) = arrayOf(
                module.curTime!!,
                module.availableFrom!!,
                module.startTime!!,
                module.endTime!!,
            ).toList()

            itemViewType.tag = cardActionHelper.getDoubtClassTag(
                resources,
                progress = progress,
                curTime = curTime,
                availableFrom = availableFrom,
                startTime = startTime,
                duration = duration,
                isLiveCurrently = titleEntity?.isLiveCurrently,
                isBrokenCurrently = titleEntity?.isBrokenCurrently,
            )

            // getLiveStatus may return null, which becomes the empty string; getLessonStatusText
            // then turns an empty or unknown status into an empty metadata text.
            getLiveStatus(
                startTime = startTime,
                endTime = endTime,
                curTime = curTime,
                isLiveCurrently = titleEntity?.isLiveCurrently,
                isBrokenCurrently = titleEntity?.isBrokenCurrently,
            ).run {
                itemViewType.status = this ?: ""
            }

            // The metadata depends on the status: a live class shows its formatted start time, an
            // upcoming one the "will be live on" text, one starting soon its title, and a past one
            // the duration text built here.
            itemViewType.metaData = getLessonStatusText(
                status = itemViewType.status,
                startTime = startTime,
                metaText = cardActionHelper.getDoubtClassDurationText(
                    resources = resources,
                    duration = duration
                )
            )

            itemViewType.cta = cardActionHelper.getDoubtClassCta(
                isCourseSubscribed = hasSubscription,
                resources = resources,
                progress = progress,
                curTime = curTime,
                availableFrom = availableFrom,
                startTime = startTime,
                duration = duration,
                testForSale = false,
                isFreePreview = false
            )

            itemViewType.active = cardActionHelper.isDoubtClassActive(
                curTime = curTime,
                availableFrom = availableFrom
            )
        }

        titleEntity?._id?.let {
            itemViewType.id = it
        }

        // Only the first target's title is shown, and only when that title is non-null.
        if (!titleEntity?.target.isNullOrEmpty()) {
            titleEntity?.target?.get(0)?.title?.let { itemViewType.target = it }
        }

        // Without the four times, the status-based metadata above was never set, so the
        // duration-only text takes its place.
        if (!data) itemViewType.metaData = cardActionHelper.getDoubtClassMetaData(
            resources = resources,
            duration = duration
        )

        itemViewType.seen = cardActionHelper.isSeen(progress)

        itemViewType.startTime = module.startTime
        itemViewType.curTime = module.curTime
        itemViewType.oldStartTime = module.oldStartTime

        itemViewType.roomName = titleEntity?.roomName ?: ""

        val bundle = SelvoLiaModuleBundle()
        bundle.date = itemViewType.date
        bundle.sectionId = titleEntity?.sectionId ?: ""
        // The click tag helper receives true when the user has no subscription and false when they
        // have one.
        bundle.clickTag = cardActionHelper.getDoubtClassClickTag(!hasSubscription)
        bundle.learningPassActive = hasSubscription
        if (module.curTime != null) {
            bundle.curTime = module.curTime ?: ""
        }
        itemViewType.selvoLiaModuleBundle = bundle

        bundle.moduleId = titleEntity?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId
        bundle.courseName = courseName

        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name
        } else if (titleEntity != null) {
            bundle.moduleName = titleEntity.name
        }

        module.startTime?.let {
            itemViewType.dateVisible = cardActionHelper.isDateVisible(it)
        }

        if (cardActionHelper.hasAttachments(module.resourceUrls)) {
            itemViewType.attachmentToShow =
                cardActionHelper.getAttachmentToShow(module.resourceUrls)
            itemViewType.allAttachments =
                cardActionHelper.getAllAttachments(module.resourceUrls)
        }

        module.availableForDownload?.let {
            itemViewType.availableForDownload =
                cardActionHelper.isAvailableForDownload(
                    isCourseSubscribed = hasSubscription,
                    availableForDownload = it
                )
        }

        itemViewType.type = "Doubt Class"

        // Read from the newly created item, so getDownloadActions receives whatever download state
        // a new item starts with, together with the entity's id.
        val downloadState = itemViewType.downloadState

        itemViewType.downloadActions =
            cardActionHelper.getDownloadActions(
                id = titleEntity?._id,
                state = downloadState
            )

        itemViewType.sectionId = navigationId
        itemViewType.sectionName = navigationName
        itemViewType.courseName = courseName

        return itemViewType
    }

    /**
     * Builds the card for both "Video" and "Multilang Video" modules. The call to action is set
     * only when the entity has a stage, and it and the active state need curTime and
     * availableFrom. The duration-based metadata is always set, with a missing duration counted as
     * zero.
     */
    private fun createVideoLessonItem(
        hasSubscription: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        titleEntity: Entity?,
        navigationId: String,
        courseName: String,
        navigationName: String,
    ): VideoLessonItemViewType {
        val itemViewType = VideoLessonItemViewType()
        val cardActionHelper = ModuleTypeKeys.CardActionHelper

        itemViewType.title = getProgramRepo().getModuleName(module, titleEntity)

        module.availableFrom?.let {
            itemViewType.date = cardActionHelper.getVideoDate(it)
        }
        val duration = titleEntity?.duration ?: 0L
        val data = arrayOf(
            module.curTime,
            module.availableFrom,
        ).all { it != null }
        if (data) {
            val (
                curTime,
                availableFrom,
            ) = arrayOf(
                module.curTime!!,
                module.availableFrom!!,

                ).toList()
            itemViewType.cta = titleEntity?.stage?.let {
                cardActionHelper.getVideoCta(
                    isCourseSubscribed = hasSubscription,
                    resources = resources,
                    progress = progress,
                    curTime = curTime,
                    availableFrom = availableFrom,
                    stage = it
                )
            }
            itemViewType.active = cardActionHelper.isVideoActive(curTime, availableFrom)
        }
        itemViewType.metaData = cardActionHelper.getVideoMetaData(
            resources = resources,
            duration = duration
        )
        itemViewType.seen = cardActionHelper.isSeen(progress)
        itemViewType.startTime = module.startTime
        itemViewType.curTime = module.curTime
        itemViewType.oldStartTime = module.oldStartTime
        itemViewType.roomName = titleEntity?.roomName ?: ""
        titleEntity?._id?.let {
            itemViewType.id = it
        }

        if (!titleEntity?.target.isNullOrEmpty()) {
            titleEntity?.target?.get(0)?.title?.let { itemViewType.target = it }
        }

        val bundle = SelvoLiaModuleBundle()
        bundle.clickTag = cardActionHelper.getVideoClickTag(!hasSubscription)
        bundle.learningPassActive = hasSubscription
        itemViewType.selvoLiaModuleBundle = bundle
        bundle.moduleId = titleEntity?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId
        bundle.sectionId = titleEntity?.sectionId ?: ""

        bundle.courseName = courseName

        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name ?: ""
        } else if (titleEntity != null) {
            bundle.moduleName = titleEntity.name ?: ""
        }

        module.availableFrom?.let {
            itemViewType.dateVisible = cardActionHelper.isDateVisible(it)
        }

        if (cardActionHelper.hasAttachments(module.resourceUrls)) {
            itemViewType.attachmentToShow =
                cardActionHelper.getAttachmentToShow(module.resourceUrls)
            itemViewType.allAttachments =
                cardActionHelper.getAllAttachments(module.resourceUrls)
        }

        module.availableForDownload?.let {
            itemViewType.availableForDownload =
                cardActionHelper.isAvailableForDownload(
                    isCourseSubscribed = hasSubscription,
                    availableForDownload = it
                )
        }

        itemViewType.type = "Video"

        val downloadState = itemViewType.downloadState

        itemViewType.downloadActions = cardActionHelper.getDownloadActions(id = titleEntity?._id, state = downloadState)

        itemViewType.sectionId = navigationId
        itemViewType.sectionName = navigationName
        itemViewType.courseName = courseName

        return itemViewType
    }

    /**
     * Turns each custom group into a ClassesList, keeping only classes whose course logo is
     * non-blank and stamping each kept class with its group title and its course with skillCourse.
     * Every group gets an entry, even one left with no classes, so entry i matches group i;
     * mapToSkillFreeCourses relies on that to look up each group's id by index.
     */
    private fun buildClassesList(customGroupsData: CustomGroupsData?): List<ClassesList> {
        val items = arrayListOf<ClassesList>()
        customGroupsData?.groups?.forEachIndexed { index, group ->
            val groupName = group.title
            val classes = arrayListOf<Classe>()
            group.classes.forEach {
                it.groupTitle = groupName
                val courses = it.course
                // Only classes whose course has a usable logo are shown
                if (courses.courseLogo.isNotEmpty() && !courses.courseLogo.isBlank()) {
                    courses.isSkillCourse = skillCourse
                    classes.add(it)
                }
            }
            // index always equals the list's current size at this point, so the insert works as an
            // append.
            items.add(
                index,
                ClassesList(
                    groupTitle = groupName,
                    classesList = classes
                )
            )
        }
        return items
    }

    /**
     * Builds the card of a "Lesson" module. The title is the module's name or empty, without
     * falling back to the entity's name as the other builders do. The metadata is either the
     * lesson's default text or a date, chosen by LessonStatusHelper's status; buildModuleItem
     * passes sectionName as navigationName.
     */
    private fun createLessonItem(
        hasSubscription: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        titleEntity: Entity?,
        navigationName: String,
    ): ModuleItemViewType {

        val itemViewType = LessonItemViewType()

        val cardActionHelper =
            ModuleTypeKeys.CardActionHelper

        if (TextUtils.isEmpty(module.name)) itemViewType.title = "" else itemViewType.title = module.name.toString()

        itemViewType.startTime = module.startTime
        itemViewType.curTime = module.curTime

        itemViewType.type = "Lesson"

        val status = getLiveStatus(
            startTime = module.startTime.toString(),
            endTime = module.endTime.toString(),
            curTime = module.curTime.toString(),
            isLiveCurrently = titleEntity?.isLiveCurrently,
            isBrokenCurrently = titleEntity?.isBrokenCurrently,
        )

        itemViewType.status = status ?: ""
        var isCustomText = true
        var customText = ""
        var liveTag = ""

        // The tag and the dated metadata are chosen only when the entity has sub-modules;
        // otherwise the default lesson metadata is used and the tag keeps its default.
        if (titleEntity?.modules != null) {

            val lessonStatusStartTime = LessonStatusHelper.getLessonStatusStartTime(
                isLive = titleEntity.isLive,
                startTime = module.startTime,
                availableFrom = module.availableFrom,
                endTime = module.endTime,
                curTime = module.curTime
            )

            // "IS_LIVE" and "WAS_LIVE" keep the default metadata with the matching tag;
            // "WILL_BE_LIVE" shows the upcoming tag and the date of the helper's start time; any
            // other status leaves the tag empty and the default metadata.
            when (lessonStatusStartTime.status) {
                "IS_LIVE" -> {
                    isCustomText = true
                    liveTag = cardActionHelper.getLiveTag()
                }
                "WAS_LIVE" -> {
                    isCustomText = true
                    liveTag =
                        cardActionHelper.getWasLiveTag()
                }
                "WILL_BE_LIVE" -> {
                    isCustomText = false
                    liveTag = cardActionHelper.getUpcomingTag()
                    customText =
                        cardActionHelper.getLessonDate(lessonStatusStartTime.startTime)
                }
                "NON_LIVE_NOT_AVAILABLE_LESSON" -> {
                    // A non-live lesson shows its availableFrom date only when startTime and
                    // curTime are both known; availableFrom must then be non-null, because the !!
                    // throws otherwise.
                    if (module.startTime == null || module.curTime == null) {
                        isCustomText = true
                    } else {
                        isCustomText = false
                        customText =
                            cardActionHelper.getLessonDate(module.availableFrom!!)
                    }

                }
            }

            itemViewType.tag = liveTag
        }

        itemViewType.seen = cardActionHelper.isSeen(progress)

        if (isCustomText) itemViewType.metaData = cardActionHelper.getLessonMetaData(
            resources = resources,
            lesson = titleEntity
        )
        else itemViewType.metaData = customText

        val bundle = SelvoLiaModuleBundle()
        // As with the other cards, the click tag helper receives true when the user has no
        // subscription.
        bundle.clickTag = cardActionHelper.getLessonClickTag(!hasSubscription)
        bundle.learningPassActive = hasSubscription

        bundle.moduleId = titleEntity?._id
        bundle.courseId = courseId
        bundle.sectionId = titleEntity?.sectionId ?: ""
        bundle.secondCourseId = courseId

        if (titleEntity?.courses != null && titleEntity.courses!!.size > 0) {
            val courseName = titleEntity.courses?.get(0)?.name
            bundle.courseName = courseName
        }

        itemViewType.selvoLiaModuleBundle = bundle
        itemViewType.oldStartTime = module.oldStartTime
        itemViewType.sectionName = navigationName

        return itemViewType
    }

    /**
     * Turns one class of a daily schedule into schedule rows. Each module entity is stamped with
     * curTime, converted, matched with its progress by id, and built through
     * CourseTimelineService.getModule with the schedule date as exercise info. The result goes to
     * getScheduleModuleList, which adds the divider, the class name and the visible or hidden
     * modules.
     */
    private fun buildScheduleModules(
        courseAccess: CourseAccessResponse,
        data: DailyScheduleClass,
        progressResponse: SelvoLiaScheduleProgressResponse,
        curTime: String,
        schedule: DailyScheduleDate
    ): ArrayList<Any> {
        val classId = data.id ?: ""
        val className = data.titles ?: ""
        val moduleList = ArrayList<Any>()
        val moduleListViewType = ModuleListViewType()
        var first = true
        data.moduleEntities?.let {
            if (it.isNotEmpty()) {
                it.forEach { module ->
                    module?.let {
                        it.curTime = curTime
                        val moduleLocal = DayViewDateHelper.toDashboardBlockModule(it)
                        var progress: ProgressModule? = null
                        // Progress is looked up only for modules that have an id; the others are
                        // built with null progress.
                        moduleLocal.id?.let { id -> progress = getProgramRepo().getProgressModule(id, progressResponse.data.classes) }
                        // If the progress response has no class id, return@let leaves this
                        // module's let block before first is cleared. Since that class id is the
                        // same for every module, every module is then skipped and the schedule
                        // shows only the divider and class name.
                        getProgramRepo().getModule(
                            course = courseAccess,
                            courseId = progressResponse.data.classes.classId ?: return@let,
                            module = moduleLocal, progress = progress, entity = DayViewDateHelper.toEntity(it),
                            sectionId = it.sectionId ?: "", courseName = className,
                            sectionName = "", fromCourseCards = false, isSuper = false,
                            exerciseInfo = schedule, lessonResponse = it.lessonResponse,
                            isProductDescription = first
                        )?.let { moduleData -> moduleList.add(moduleData) }
                        // Only the first module that reaches this line is built with
                        // isProductDescription set to true.
                        first = false
                    }
                }
            }
            moduleListViewType.moduleList = moduleList
        }
        return getScheduleModuleList(moduleListViewType.moduleList, className, classId, 0)
    }

    /**
     * Builds the card of a "Live Class" module. The call to action, tag, active state, status,
     * metadata, date, times and room name are set only when curTime, availableFrom, startTime and
     * endTime are all present; the rest is always filled.
     */
    private fun buildLiveClassItem(
        learningPassActive: Boolean, courseId: String, module: DashboardBlockModule,
        progress: ProgressModule?, entity: Entity?, sectionId: String?,
        courseName: String, sectionName: String
    ): LiveClassItemViewType {
        val liveClassItemViewType = LiveClassItemViewType()
        liveClassItemViewType.title = getProgramRepo().getModuleName(module, entity)
        entity?._id?.let { liveClassItemViewType.id = it }
        val duration = entity?.duration ?: 0L
        val (curTime, availableFrom, startTime, endTime) = listOf(module.curTime, module.availableFrom, module.startTime, module.endTime)
        if (listOf(curTime, availableFrom, startTime, endTime).all { it != null }) {
            liveClassItemViewType.cta = CardActionHelper.getLiveClassCta(
                learningPassActive, resources, progress, curTime!!, availableFrom!!, startTime!!, duration, false, false
            )
            liveClassItemViewType.tag = CardActionHelper.getLiveClassTag(
                resources, progress, curTime, availableFrom, startTime, duration, entity?.isLiveCurrently, entity?.isBrokenCurrently
            )
            liveClassItemViewType.active = CardActionHelper.isLiveClassActive(curTime, availableFrom)
            liveClassItemViewType.status = getLiveStatus(startTime, endTime!!, curTime, entity?.isLiveCurrently, entity?.isBrokenCurrently) ?: ""
            liveClassItemViewType.metaData = getLessonStatusText(
                liveClassItemViewType.status, startTime, CardActionHelper.getDurationText(resources, duration)
            )
            liveClassItemViewType.date = CardActionHelper.getLiveClassDate(startTime)
            liveClassItemViewType.startTime = module.startTime
            liveClassItemViewType.curTime = module.curTime
            liveClassItemViewType.oldStartTime = module.oldStartTime
            liveClassItemViewType.roomName = entity?.roomName ?: ""
        }

        entity?.target?.let {
            if (it.isNotEmpty()) {
                val str = it[0].title
                str?.let { it1 -> liveClassItemViewType.target = it1 }
            }
        }

        liveClassItemViewType.seen = CardActionHelper.isSeen(progress)
        val selvoLiaModuleBundle = SelvoLiaModuleBundle()
        selvoLiaModuleBundle.date = liveClassItemViewType.date
        selvoLiaModuleBundle.sectionId = entity?.sectionId ?: ""
        selvoLiaModuleBundle.learningPassActive = learningPassActive
        // An enrolled user gets the pass click tag; others get the live class click tag, with true
        // passed because no pass is active.
        if (learningPassActive) selvoLiaModuleBundle.clickTag =
            CardActionHelper.getPassClickTag()
        else selvoLiaModuleBundle.clickTag =
            CardActionHelper.getLiveClassClickTag(!learningPassActive)
        module.curTime?.let { selvoLiaModuleBundle.curTime = it }
        selvoLiaModuleBundle.moduleId = entity?._id
        selvoLiaModuleBundle.courseId = courseId
        selvoLiaModuleBundle.secondCourseId = courseId
        liveClassItemViewType.selvoLiaModuleBundle = selvoLiaModuleBundle
        module.name.let {
            if (!it.isNullOrEmpty()) {
                selvoLiaModuleBundle.moduleName = it
            } else if (entity != null) {
                selvoLiaModuleBundle.moduleName = entity.name ?: ""
            }
        }

        selvoLiaModuleBundle.courseName = courseName
        module.startTime?.let { liveClassItemViewType.dateVisible = CardActionHelper.isDateVisible(it) }
        if (CardActionHelper.hasAttachments(module.resourceUrls)) {
            liveClassItemViewType.attachmentToShow = CardActionHelper.getAttachmentToShow(module.resourceUrls)
            liveClassItemViewType.allAttachments = CardActionHelper.getAllAttachments(module.resourceUrls)
        }
        module.availableForDownload?.let {
            liveClassItemViewType.availableForDownload = CardActionHelper.isAvailableForDownload(
                learningPassActive, it
            )
        }
        liveClassItemViewType.type = "Live Class"
        liveClassItemViewType.downloadActions = CardActionHelper.getDownloadActions(entity?._id,liveClassItemViewType.downloadState)
        liveClassItemViewType.sectionId = sectionId
        liveClassItemViewType.sectionName = sectionName
        liveClassItemViewType.courseName = courseName
        return liveClassItemViewType
    }

    /**
     * Builds a course card for one of the student's classes, with progress as completed over total
     * modules and isFree when cost is exactly 0. The callers in this class pass the response's
     * curTime as courseId, and it serves as the current time both for the course state and for
     * each module. With a null courseId, the state and module list are left unset.
     */
    fun getLiveCoachingDetails(
        responseDao: Classes,
        courseId: String?,
        forWeldaFen: Boolean = false
    ): LiveCoaching {
        val liveCoaching = LiveCoaching()
        liveCoaching.id = responseDao.id ?: ""
        liveCoaching.courseLogo = responseDao.courseLogo ?: ""
        liveCoaching.titles = responseDao.titles ?: ""
        liveCoaching.courseProgress = CourseProgress(responseDao.completedModules, responseDao.totalModules)
        liveCoaching.isSkillCourse = skillCourse
        // The goal id and its title are read from the stored selected goal, not from the class.
        liveCoaching.goalId = AppPrefs.getSelectedGoalId()
        liveCoaching.goalTitle = GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
        liveCoaching.isFree = responseDao.cost == 0
        // Only the first language tag and the first instructor are shown; with none, the text is
        // empty.
        liveCoaching.languageInfo = responseDao.languagesTags?.getOrNull(0)?.title ?: ""
        liveCoaching.instructor = responseDao.instructors?.getOrNull(0)?.name ?: ""
        liveCoaching.isForWeldaFen = forWeldaFen
        courseId?.let {
            setCoachingState(liveCoaching, responseDao, it)
            responseDao.modules?.forEach { course ->
                course?.let {
                    // Every module is stamped with the same time before conversion, so all its
                    // cards compare against one current time.
                    it.curTime = courseId
                    val module = DayViewDateHelper.toDashboardBlockModule(it)
                    val data = it.summary
                    val entity = DayViewDateHelper.toEntity(it)
                    // Every module is built as enrolled; results that are not ModuleItemViewType,
                    // such as the null an unknown module type gives, are dropped.
                    val moduleItems = buildModuleItem(
                        true, responseDao.id.toString(), module, data, entity, it.sectionId ?: "", responseDao.titles ?: "",
                        it.sectionName ?: ""
                    )
                    if (moduleItems is ModuleItemViewType) {
                        moduleItems.category = entity.category
                        moduleItems.selvoLiaModuleBundle?.fromCourseCards = true
                        liveCoaching.moduleList.add(moduleItems)
                    }
                }
            }
        }

        return liveCoaching
    }

    /**
     * isLiveCurrently true wins over the times and gives "is_live". Otherwise a current time after
     * the start and before the end gives "starting_soon", one before both "will_be_live", one
     * after both "was_live", and any other case, such as a current time equal to the start, gives
     * null. Example: start 10:00, end 11:00 and current 10:30 give "starting_soon".
     */
    private fun getLiveStatus(
        startTime: String,
        endTime: String,
        curTime: String,
        isLiveCurrently: Boolean?,
        isBrokenCurrently: Boolean?
    ): String? {
        return when {
            isLiveCurrently == true -> {
                "is_live"
            }
            else -> {
                val currentDateVal = DateUtils3.parseServerDate(curTime)

                val endDateVal = DateUtils3.parseServerDate(endTime)

                val startDateVal = DateUtils3.parseServerDate(startTime)

                val status: String = when {
                    currentDateVal.after(startDateVal)
                            && currentDateVal.before(endDateVal) -> "starting_soon"
                    currentDateVal.before(startDateVal)
                            && currentDateVal.before(endDateVal) -> "will_be_live"
                    currentDateVal.after(startDateVal)
                            && currentDateVal.after(endDateVal) -> "was_live"
                    else -> return null
                }
                status
            }
        }
    }

    /**
     * Fills the shared programCardContainer with one Program per product, each with its label
     * background and course counts, or a single empty-state row when there are no products. The
     * labels arrive as a JSON string and are parsed into a map keyed by product id. pendingItems
     * is cleared as a side effect.
     */
    private fun buildPrograms(data: CourseCategoriesContent?, isSelectCourse: Boolean): ProgramCardContainer {
        val labelMap = data?.data?.labels?.let {
            val labelDataType = object : TypeToken<MutableMap<String, LabelData>>() {}.type
            SharedServiceHolder.service.fromJson(it, labelDataType) as MutableMap<String, LabelData>
        }
        val programsList = ArrayList<Any>()
        if (data?.data?.products.isNullOrEmpty()) {
            programsList.add(ListEmptyState(R.string.no_data_found))
        } else if (data != null) {
            data.data?.products?.takeIf { it.isNotEmpty() }?.forEach {
                it?.let {
                    it.labelData = applyLabelBackground(labelMap?.get(it._id))
                    setCourseData(it)
                    programsList.add(toProgram(it))
                }
            }
        }
        programCardContainer.programs = programsList
        pendingItems.clear()
        return programCardContainer
    }

    /**
     * itemVisited is false, so every class is loaded and the limit of 0 has no effect. The call
     * also stores the class count that getScheduleModuleList reads.
     */
    private suspend fun loadLiveCoachingCard(
        classResult: MyClassesResponse,
        categoryId: String
    ): LiveCoachingCardData? {
        return prepareMyTbSelectClass(classResult, categoryId, false, 0)
    }

    /**
     * Builds the card of a "Notes" module. The id is first the entity's id, then replaced by the
     * module's id when it has one, else by the entity's id again; the entity must then be
     * non-null, because the !! throws otherwise.
     */
    private fun buildNotesItem(
        learningPassActive: Boolean,
        courseId: String, module: DashboardBlockModule,
        data: ProgressModule?,
        entity: Entity?,
        sectionId: String,
        sectionName: String
    ): NotesItemViewType {
        val notesItemViewType = NotesItemViewType()
        notesItemViewType.title = getProgramRepo().getModuleName(module, entity)
        // The date and its visibility come from availableFrom, and the bundle copies the date.
        module.availableFrom?.let {
            notesItemViewType.date = CardActionHelper.getNotesDate(it)
            notesItemViewType.dateVisible = CardActionHelper.isDateVisible(it)
        }
        entity?._id?.let {
            notesItemViewType.id = it
        }

        // The call to action and the active state need both curTime and availableFrom; without
        // either they keep their defaults.
        val (curTime, availableFrom) = listOf(module.curTime, module.availableFrom)
        if (listOf(curTime, availableFrom).all { it != null }) {
            notesItemViewType.cta = CardActionHelper.getNotesCta(
                learningPassActive, resources, data, curTime!!,
                availableFrom!!, entity?.stage
            )
            notesItemViewType.active = CardActionHelper.isModuleActive(curTime, availableFrom)
        }
        if (!module.id.isNullOrEmpty()) {
            notesItemViewType.id = module.id!!
        } else if (!entity!!._id.isNullOrEmpty()) {
            notesItemViewType.id = entity._id!!
        }

        notesItemViewType.metaData = CardActionHelper.getNotesMetaData(resources)
        notesItemViewType.seen = CardActionHelper.isSeen(data)
        notesItemViewType.startTime = module.startTime
        notesItemViewType.curTime = module.curTime
        notesItemViewType.oldStartTime = module.oldStartTime
        notesItemViewType.sectionName = sectionName
        notesItemViewType.sectionId = sectionId
        val selvoLiaModuleBundle = SelvoLiaModuleBundle()
        module.curTime?.let { selvoLiaModuleBundle.curTime = it }
        selvoLiaModuleBundle.date = notesItemViewType.date
        selvoLiaModuleBundle.learningPassActive = learningPassActive
        selvoLiaModuleBundle.clickTag =
            CardActionHelper.getNotesClickTag(!learningPassActive)
        notesItemViewType.selvoLiaModuleBundle = selvoLiaModuleBundle
        selvoLiaModuleBundle.moduleId = entity?._id
        selvoLiaModuleBundle.courseId = courseId
        selvoLiaModuleBundle.secondCourseId = courseId
        if (!entity?.courses.isNullOrEmpty()) {
            selvoLiaModuleBundle.courseName =
                entity?.courses
                    ?.get(0)?.name
        }
        module.name.let {
            if (!it.isNullOrEmpty()) {
                selvoLiaModuleBundle.moduleName = it
            } else if (entity != null) {
                selvoLiaModuleBundle.moduleName = entity.name ?: ""
            }
        }
        notesItemViewType.external = entity?.isExternal
        notesItemViewType.external = entity?.external
        selvoLiaModuleBundle.external = entity?.isExternal
        selvoLiaModuleBundle.external = entity?.external
        if (CardActionHelper.hasAttachments(module.resourceUrls)) {
            notesItemViewType.attachmentToShow =
                CardActionHelper.getAttachmentToShow(module.resourceUrls)
            notesItemViewType.allAttachments = CardActionHelper.getAllAttachments(module.resourceUrls)
        }
        notesItemViewType.type = "Notes"
        notesItemViewType.roomName = entity?.roomName ?: ""
        return notesItemViewType
    }

    private val apiLazy: Lazy<NotificationRepo> = lazy { NotificationRepo() }

    /**
     * NotificationRepo is created on the first read; this getter serves the notification count,
     * the previous batches and the schedule for a date.
     */
    private val api: NotificationRepo get() = apiLazy.value

    private val cacheLazy: Lazy<NotificationRepo> = lazy { NotificationRepo() }

    /**
     * BannerInfoRepoImpl is created on first use, which getSuperGroupBanner triggers.
     */
    private val bannersFlow: Lazy<BannerInfoRepoImpl> = lazy { BannerInfoRepoImpl() }

    private val batchLazy: Lazy<NotificationRepo> = lazy { NotificationRepo() }

    private val categoryLazy: Lazy<CourseFeaturesRepoImpl> = lazy { CourseFeaturesRepoImpl() }

    /**
     * Builds the Select dashboard in a fixed section order: the Peltedor row, instalments due
     * soon, the ValriNo courses, the enrolled courses card, the referred-user card, the calendar
     * header, the unique features, the course categories, the scholarship tests, then lessons or
     * super groups, then professional skills. valriNoAtBottom, true for premium users in
     * getTestBookSelect, moves the ValriNo section below the calendar and leaves out the unique
     * features.
     */
    private suspend fun prepareTbSelectDashBoardData(
        valriNoAtBottom: Boolean,
        valriNoData: ValriNoData?,
        courseCategory: CourseCategory,
        popularCourses: PopularCoursesResponse?,
        myClasses: MyClassesResponse,
        skillsResponse: ProfessionalSkillsResponse?,
        referralCard: ReferralCardResponse?,
        scholarshipTest: ScholarshipTest?,
        superGroups: List<MCSuperGroup>?,
        instalment: InstalmentResponse?,
        lessons: LessonsModel,
    ): List<Any> {
        val data = arrayListOf<Any>()
        // Both flags must be exactly true, so a null from either one hides the Peltedor row.
        if (getTrackingFlag() == true && getSkillAnalyticsFlag() == true) data.add(PeltedorData())
        // Only instalments due within the next 120 hours are shown
        instalment?.details?.forEach { detail ->
            if (InstalmentUtils.findNumberOfHoursDue(detail) < 120) {
                // For example, an instalment due in 119 hours is listed and one due in exactly 120
                // hours is not.
                data.add(detail)
            }
        }
        if (!valriNoAtBottom) {
            buildValriNoList(valriNoData, data)
        }

        // The card comes from the student's classes for the selected goal; its title and the card
        // itself appear only when it holds at least one class.
        val liveCoachingCardData = loadLiveCoachingCard(myClasses, AppPrefs.getSelectedGoalId())
        if (liveCoachingCardData?.liveCoaching?.isNotEmpty() == true) {
            data.add(
                TBSelectCourseCategoryTitle(
                    if (skillCourse == true) R.string.your_skill_courses else R.string.your_courses
                )
            )
            data.add(liveCoachingCardData)
        }
        // Adds the referred-course card when the stored referral and session count allow it.
        addReferredUser(data)

        // The calendar header is shown only for non-skill courses, opened on the selected day (today).
        if (skillCourse != true)
            // scheduleDates is passed by reference, so prepareScheduleDates must run first;
            // getTestBookSelect calls it before loading.
            data.add(
                DailyScheduleDateResponse(
                    scheduleDates,
                    isSameDay = false,
                    isCalenderHeader = true,
                    isTimeLayout = false,
                    shouldAutoScroll = true
                )
            )

        if (!valriNoAtBottom) {
            data.add(TbSelectUniqueFeatureHeading())
            data.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(skillCourse == true))
        }
        if (valriNoAtBottom) {
            buildValriNoList(valriNoData, data)
        }

        // The categories title is added even when no category follows it.
        data.add(
            TBSelectCourseCategoryTitle(
                if (skillCourse == true) R.string.skill_courses_categories else R.string.courses_categories
            )
        )
        val list = courseCategory.data
        // Null categories are skipped; each kept one is marked with the skill flag before it is
        // added.
        list?.forEach { category ->
            if (category != null) {
                category.isSkillCourse = skillCourse == true
                data.add(category)
            }
        }

        // The section needs a non-null test list and the remote config switch;
        // updateScholarshipTests stamps each test with curTime and the skill flag before the whole
        // response is added.
        val scholarshipTests = scholarshipTest?.data?.tests
        if (scholarshipTest != null && (scholarshipTests != null)) {
            if (RemoteConfigHelper.getInstance().shouldShowScholarshipTest()) {
                data.add(TbSelectScholarshipTestHeading())
                updateScholarshipTests(scholarshipTest)
                data.add(scholarshipTest)
            }
        }
        // Skill dashboards show lessons; the others show the super groups, wrapped in a
        // GenericModel with an empty title, when there are any.
        if (skillCourse == true) {
            addLessons(lessons, data)
        } else {
            if (superGroups.isNullOrEmpty().not()) {
                data.add(GenericModel("", superGroups?.toMutableList()))
            }
        }
        // getTestBookSelect passes the result of SkillCoursesFetch, which is always null, so with
        // that caller this section is not added.
        if (skillsResponse != null) {
            buildProfessionalSkillsList(skillsResponse.dataSkills, data)
        }
        return data
    }

    /**
     * Rebuilds the shared items list for a category page: matching banners, trending class groups,
     * up to four products, scholarship tests, testimonials and educators, then up to three
     * previous batches. Banners and the testimonial and educator blocks are kept only when their
     * id equals batchQuery. isSkill turns products into Program rows and picks the program titles.
     */
    private fun buildCategoryPageItems(
        category: CourseCategoriesContent,
        batch: OurSuccessfulBatch?,
        bannerDetails: SuperGroupBannerResponse?,
        trendingClassesDetails: CustomGroupsResponse?,
        testList: List<Any>?,
        reviews: TargetSuperGroupCategoryPageResponse?,
        isSkill: Boolean,
    ): List<Any> {
        // Clearing drops any rows added by earlier paging calls, so paging must start again after
        // this rebuild.
        items.clear()
        // A matching group is added only when it has banners, with the response's curTime copied
        // onto it.
        bannerDetails?.targetSuperGroupData?.targetSuperGroup?.forEachIndexed { index, banner ->
            if (banner.id == batchQuery) {
                if (banner.banners.isNotEmpty()) {
                    banner.currentTime = bannerDetails.curTime
                    items.add(banner)
                }
            }
        }
        // Classes without a usable logo are dropped; a group left empty adds neither its title nor
        // its list.
        val trendingClassesList = ArrayList<ClassesList>()
        trendingClassesDetails?.customGroupsData?.groups?.forEachIndexed { index, group ->
            val classList = ArrayList<Classe>()
            group.classes.forEach { classe ->
                classe.course.let { course ->
                    if (course.courseLogo.isNotEmpty() && course.courseLogo.isNullOrBlank()
                            .not()
                    )
                        classList.add(classe)
                }
            }
            trendingClassesList.add(index, ClassesList(group.title, classList))
        }
        trendingClassesList.forEach {
            if (it.classesList?.isNotEmpty() == true) {
                items.add(it.groupTitle)
                items.add(it)
            }
        }
        // The labels arrive as a JSON string and are parsed into a map keyed by product id.
        val labelData: Map<String, LabelData>? = category.data?.labels?.let {
            SharedServiceHolder.service.fromJson<Map<String, LabelData>>(
                it,
                object : TypeToken<Map<String, LabelData>>() {}.type
            )
        }
        category.data?.products?.let { data ->
            if (data.isNotEmpty()) {
                items.add(
                    TBSelectCourseCategoryTitle(
                        if (isSkill) R.string.title_all_programs else R.string.title_all_courses
                    )
                )
                // index + 1 < 5 keeps indexes 0 to 3, so at most four products, skipping nulls.
                // The view-all card follows when there are more than three: with four products all
                // four show and the card is added; with three, no card is added.
                data.forEachIndexed { index, product ->
                    if (index + 1 < 5 && product != null) {
                        product.labelData = applyLabelBackground(labelData?.get(product._id))
                        setCourseData(product, isSkill)
                        if (isSkill) items.add(toProgram(product)) else items.add(product)
                    }
                }
                if (data.size > 3)
                    items.add(ViewAllSuggestedCourses("AllCourses"))
            }
        }
        // The scholarship tests come from getCategoryItems, already stamped and wrapped by
        // applyScholarshipTests.
        if (testList?.isNotEmpty() == true) {
            items.add(TbSelectScholarshipTestHeading())
            items.addAll(testList)
        }

        reviews?.targetSuperGroupCategoryPageData?.apply {
            if (tsgId == batchQuery) {
                if (this.studentTestimonials != null && this.studentTestimonials.isNotEmpty()) {
                    // A testimonial needs a name, text and image; an educator needs a name, bio
                    // and image. Each section, with its title, appears only when at least one
                    // entry passes.
                    val testimonialList = arrayListOf<StudentTestimonial>()
                    this.studentTestimonials.forEach { testimonial ->
                        if (testimonial.name.isNotEmpty() && testimonial.name.isNullOrBlank()
                                .not() && testimonial.testimonial.isNotEmpty() && testimonial.testimonial.isNullOrBlank()
                                .not() && testimonial.image.isNotEmpty()
                        ) testimonialList.add(testimonial)
                    }
                    if (testimonialList.isNotEmpty()) {
                        items.add(TBSelectCourseCategoryTitle(R.string.selections_at_testbook))
                        items.add(StudentTestimonialsList(testimonialList))
                    }
                }

                this.educatorsInfo?.let { educatorInfo ->
                    if (educatorInfo.isNotEmpty()) {
                        val educatorsList = arrayListOf<EducatorsInfo>()
                        educatorInfo.forEach { info ->
                            if (info.name.isNullOrBlank()
                                    .not() && info.name.isNotEmpty() && info.bio.isNullOrBlank()
                                    .not() && info.bio.isNotEmpty() && info.image.isNullOrBlank()
                                    .not() && info.image.isNotEmpty()
                            ) educatorsList.add(info)
                        }

                        if (educatorsList.isNotEmpty()) {
                            items.add(TBSelectCourseCategoryTitle(R.string.our_top_educators))
                            items.add(EducatorsInfoList(educatorsList))
                        }
                    }
                }
            }
        }

        batch?.data?.classes?.let { batch ->
            items.add(
                OurPreviousSuccessfulBatchesTitleView(
                    R.string.our_previous_successful_batches
                )
            )
            // index + 1 < 4 keeps the first three classes, and only those with titles. More than
            // three classes add the "PreviousBatch" view-all card, which buildSuccessfulBatchItems
            // removes when the next page arrives.
            batch.forEachIndexed { index, batchResponse ->
                if (index + 1 < 4) {
                    val titles = batchResponse.titles
                    if (titles != null) {
                        OurSuccessfulBatchResponse(
                            titles,
                            batchResponse.classProperties?.classType?.lastEnrollmentDate.toString(),
                            batchResponse.summary?.module?.count?.liveClass,
                            batchResponse.summary?.module?.count?.test,
                            batchResponse.courseLogo.toString(),
                            batchResponse.id.toString()
                        ).apply { items.add(this) }
                    }
                }
            }

            if (batch.isNotEmpty() && batch.size > 3) items.add(
                ViewAllSuggestedCourses(
                    "PreviousBatch"
                )
            )
        }

        return items
    }

    /**
     * Builds the card of a "Practice" module. buildModuleItem passes its courseId as sectionId,
     * its sectionId as parentClassId and its sectionName as classTitle, so the bundle's course ids
     * are the parent course and the card's section comes from parentClassId and classTitle.
     */
    private fun createPracticeModuleItem(isPassActive: Boolean, sectionId: String?, testModule: DashboardBlockModule, moduleProgress: ProgressModule?, entity: Entity?, parentClassId: String?, classTitle: String?, courseName: String?): PracticeModuleItemViewType {
        val practiceModuleItemViewType = PracticeModuleItemViewType()

        // title
        if (TextUtils.isEmpty(testModule.name)) {
            practiceModuleItemViewType.title = ""
        } else {
            practiceModuleItemViewType.title = testModule.name!!
        }

        // timings
        val availableFrom = testModule.availableFrom
        // The date and its visibility are set only when availableFrom exists.
        if (availableFrom != null) {
            practiceModuleItemViewType.date = CardActionHelper.getDisplayDate(availableFrom)
            practiceModuleItemViewType.dateVisible = CardActionHelper.isDateVisible(availableFrom)
        }

        entity?._id?.let { practiceModuleItemViewType.id = it }

        // cta and active state need both the current time and the start time
        val timings = arrayOf(testModule.curTime, testModule.availableFrom)
        if (timings.all { it != null }) {

            // Both values are non-null here, so filterNotNull keeps both, in the order curTime
            // then availableFrom.
            val (curTime, startTime) = timings.filterNotNull()
            var ctaText: String? = null
            val stage = entity?.stage
            if (stage != null) {
                ctaText = CardActionHelper.getCtaText(isPassActive, resources, moduleProgress, curTime, startTime, stage)
            }
            practiceModuleItemViewType.cta = ctaText
            practiceModuleItemViewType.isActive = CardActionHelper.isModuleActive(curTime, startTime)
        }

        // getting the id of module
        if (!TextUtils.isEmpty(testModule.id) && testModule.id != null) {
            practiceModuleItemViewType.id = testModule.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            practiceModuleItemViewType.id = entity._id!!
        }

        practiceModuleItemViewType.startTime = testModule.startTime
        practiceModuleItemViewType.curTime = testModule.curTime
        practiceModuleItemViewType.oldStartTime = testModule.oldStartTime
        practiceModuleItemViewType.type = "Practice"

        practiceModuleItemViewType.metaData = CardActionHelper.getMetaData(resources, entity)

        // get seen
        practiceModuleItemViewType.seen = CardActionHelper.isModuleSeen(moduleProgress)
        practiceModuleItemViewType.sectionName = classTitle
        practiceModuleItemViewType.sectionId = parentClassId

        val selvoLiaModuleBundle = SelvoLiaModuleBundle()

        selvoLiaModuleBundle.sectionId = entity?.sectionId ?: ""

        selvoLiaModuleBundle.clickTag = CardActionHelper.getClickTag(!isPassActive, moduleProgress)

        selvoLiaModuleBundle.learningPassActive = isPassActive
        selvoLiaModuleBundle.moduleId = entity?._id

        // Both course ids of the bundle are set from the sectionId parameter, which holds
        // buildModuleItem's courseId.
        selvoLiaModuleBundle.courseId = sectionId
        selvoLiaModuleBundle.secondCourseId = sectionId

        if (entity != null && entity.courses != null && entity.courses?.size!! > 0) {
            selvoLiaModuleBundle.courseName = entity.courses?.get(0)?.name
        }

        // The courseName argument is used only when the entity's first course gives no name or an
        // empty one.
        if (selvoLiaModuleBundle.courseName == null || selvoLiaModuleBundle.courseName?.isEmpty()!!) {
            selvoLiaModuleBundle.courseName = courseName
        }

        practiceModuleItemViewType.selvoLiaModuleBundle = selvoLiaModuleBundle

        return practiceModuleItemViewType
    }

    /**
     * Builds the skill dashboard in the order of newTab, one section per known key; unknown keys
     * add nothing. Rows are appended to cachedItems and that same list is returned, so rows of
     * earlier runs stay in front unless shouldClearCache is true. A null newTab returns the cache
     * unchanged.
     */
    private suspend fun prepareTbSkillDashBoardData(superGroupBannerResponse: SuperGroupBannerResponse?, customGroupsResponse: CustomGroupsResponse?,
                                                    lessonsModel: LessonsModel?, courseCategory: CourseCategory?,
                                                    referralCardResponse: ReferralCardResponse?, myClassesResponse: MyClassesResponse?,
                                                    newTab: List<String>?, cachedCategory: CourseCategoriesContent?,
                                                    cachedScholarshipTest: ScholarshipTest?, cachePeltedorObj: SuperGroupBannerResponse?,
                                                    shouldClearCache: Boolean?, npsFeedbackForm: NPSFeedbackForm?): SkillDashboardData {

        val items = ArrayList<Any>()
        if (shouldClearCache == true) {
            cachedItems.clear()
        }

        val skillDashboardData = SkillDashboardData()

        val skillSuperGroupId = RemoteConfigHelper.getInstance().skillSuperGroupId

        // When the second key is "newAllPrograms", the CalveDex heading is left out and the
        // program cards get the other background. Example: newTab ["banners", "newAllPrograms",
        // "pageHeading"] adds banners and program cards but no heading.
        var isNewAllPrograms = false
        if (newTab?.getOrNull(1) == "newAllPrograms")
            isNewAllPrograms = true

        if (newTab == null) {
            cachedItems.addAll(items)
            skillDashboardData.list = cachedItems
            return skillDashboardData
        }

            for (tab in newTab) {

                when (tab) {

                    "banners" -> {
                        // Only the group whose id equals the skill super group id from remote
                        // config is shown, and only when it has banners.
                        superGroupBannerResponse?.targetSuperGroupData?.targetSuperGroup?.forEachIndexed { _, group ->
                            if (group.id == skillSuperGroupId && group.banners.isNotEmpty()) {
                                group.currentTime = superGroupBannerResponse.curTime
                                items.add(group)
                            }
                        }
                    }

                    "peltedor" -> {
                        if (getTrackingFlag() == true && getSkillAnalyticsFlag() == true)
                            items.add(PeltedorData())
                    }

                    "pageHeading" -> {
                        if(!isNewAllPrograms) {
                            items.add(CalveDexHeading())
                        }
                    }

                    "enrolledCourses" -> {
                        // A null response or an empty class list adds nothing, neither title nor
                        // card.
                        val data = myClassesResponse?.let { loadLiveCoachingCard(it, AppPrefs.getSelectedGoalId()) }
                        data?.let {
                            if (!data.liveCoaching.isNullOrEmpty()) {
                                val titleText = if(skillCourse) {
                                    R.string.your_skill_courses
                                } else {
                                    R.string.your_courses
                                }
                                val enrolledCourses = SkillLandingScreenTitle(titleText)
                                items.add(enrolledCourses)
                                items.add(it)
                            }
                        }
                    }

                    "topRecruiter" -> {
                        // "topRecruiter", "faqs", "studentReviews" and "instructors" all read
                        // cachePeltedorObj, the one common data response loaded for them.
                        addTopRecruiters(items, cachePeltedorObj)
                    }
                    "whyCalveDex" -> {
                        items.add(WhyCalveDexTitle(R.string.why_skill_academy, R.string.why_skill_academy_description))
                        items.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(skillCourse))
                    }
                    "scholarshipTests" -> {
                        addScholarshipTestWithHeading(cachedScholarshipTest, items)
                    }

                    "newAllPrograms" -> {
                        // The cards are built from cachedCategory, the all-programs content;
                        // isNewAllPrograms picks their background.
                        addProgramCards(courseCategory, cachedCategory, items, isNewAllPrograms)

                    }
                    "fenmeRa" -> {
                        // Whenever newTab contains "fenmeRa", lessonsModel must be non-null,
                        // because the !! throws otherwise.
                        addLessons(lessonsModel!!, items)
                    }

                    "nps" -> {
                        // buildStartParams receives the list the loop is still filling, so at this
                        // point it holds only the sections listed before "nps".
                        skillDashboardData.npsStartParams = getSeenApi().buildStartParams(items, npsFeedbackForm)
                    }

                    "faqs" -> {
                        addFaqItems(cachePeltedorObj, items)
                    }

                    "studentReviews" -> {
                        addStudentReviews(cachePeltedorObj, items)
                    }
                    "instructors" -> {
                        addInstructorsAndValteRen(cachePeltedorObj, items)
                    }
                    "freeCourses" -> {
                        // Each free-course group adds its title row and then its class list.
                        mapToSkillFreeCourses(customGroupsResponse).forEach {
                            items.add(it.skillLandingScreenTitle)
                            items.add(it.skillClassesList)
                        }
                    }

                    "internshipCourses" -> {
                        // Adds the category filter and program cards only when some category has a
                        // positive count.
                        addProgramCategories(courseCategory, cachedCategory, items)

                    }

                    "referAndEarn" -> {
                        // The referral card needs response data, a paid student and a non-empty
                        // card id.
                        if (referralCardResponse?.data != null && AppPrefs.getIsStudentPaidUser() && referralCardResponse.data?.card?.id != null && !referralCardResponse.data?.card?.id.equals(""))
                            items.add(referralCardResponse)
                    }
                }

            }

        cachedItems.addAll(items)
        skillDashboardData.list = cachedItems
        return skillDashboardData
    }

    /**
     * Keeps only the entries flagged as instructors, copying their profile fields; the heading
     * text is set only when non-null.
     */
    private fun buildInstructorList(allSpeakers: List<Any>, filteredList: List<InstructorsItem?>?, instructorHeading: String?): InstructorDataList {
        val isInstructorList = arrayListOf<InstructorData>()
        filteredList?.forEach {
            if (it?.isInstructor == true) {
                val instructor = InstructorData().apply {
                    isInstructor = true
                    name = it?.name
                    companyLogo = it?.companyLogo
                    fullBio = it?.fullBio
                    photo = it?.photo
                    linkedInLink = it?.linkedInProfile
                    shortBio = it?.shortBio
                }
                isInstructorList.add(instructor)
            }
        }
        return InstructorDataList().apply {
            list = arrayListOf()
            isInstructorList.forEach {
                list?.add(it)
            }
            if (instructorHeading != null)
                secondaryText = instructorHeading
        }
    }

    /**
     * Keeps only the entries flagged as guest speakers. addInstructorsAndValteRen passes the same
     * instructors list to both builders, so an entry flagged both ways appears in both lists.
     */
    private fun buildGuestSpeakerList(allSpeakers: List<Any>, filteredList: List<InstructorsItem?>?, guestSpeakerHeading: String?): GuestSpeakerList {
        val isGuestSpeakerList = arrayListOf<GuestSpeakerData>()
        filteredList?.forEach {
            if (it?.isGuestSpeaker == true) {
                val instructor = GuestSpeakerData().apply {
                    isGuestSpeaker = true
                    name = it?.name
                    companyLogo = it?.companyLogo
                    fullBio = it?.fullBio
                    photo = it?.photo
                    linkedInLink = it?.linkedInProfile
                    shortBio = it?.shortBio
                }
                isGuestSpeakerList.add(instructor)
            }
        }
        return GuestSpeakerList().apply {
            list = arrayListOf()
            isGuestSpeakerList.forEach {
                list?.add(it)
            }
            if (guestSpeakerHeading != null)
                secondaryText = guestSpeakerHeading
        }
    }

    private val classProgressRepoLazy = lazy { ClassProgressService() }

    private val programRepoLazy = lazy { CourseTimelineService() }

    /**
     * Appends the next page of previous batches to the shared items list after removing an item
     * equal to a new "PreviousBatch" view-all card. Unlike the first page, no limit of three
     * applies; only classes with titles are added.
     */
    private fun buildSuccessfulBatchItems(ourSuccessBatch: OurSuccessfulBatch): MutableList<Any> {
        if (items.contains(ViewAllSuggestedCourses("PreviousBatch")))
            items.remove(ViewAllSuggestedCourses("PreviousBatch"))
        ourSuccessBatch.data?.classes?.forEach {

            it.titles?.let { titles ->
                items.add(
                    OurSuccessfulBatchResponse(
                        titles,
                        it.classProperties?.classType?.lastEnrollmentDate.toString(),
                        it.summary?.module?.count?.liveClass,
                        it.summary?.module?.count?.test,
                        it.courseLogo.toString(),
                        it.id.toString()
                    )
                )
            }
        }
        return items
    }

    /**
     * Returns a one-element list holding the response when it has at least one test, after
     * stamping the tests; otherwise an empty list.
     */
    private fun applyScholarshipTests(scholarshipCourseTest: ScholarshipTest?): MutableList<Any> {
        val scholarshipTestList = arrayListOf<Any>()
        scholarshipCourseTest?.let { data ->
            data.data.tests?.let { test ->
                if (test.isNotEmpty()) {
                    updateScholarshipTests(data)
                    scholarshipTestList.add(data)
                }
            }
        }
        return scholarshipTestList
    }

    /**
     * One InstructorAndGuestSpeakerList is added even when both lists come out empty.
     */
    private fun addInstructorsAndValteRen(
        instructorAndValteRen: SuperGroupBannerResponse?,
        items: MutableList<Any>
    ) {
        val instructors = buildInstructorList(
            items,
            instructorAndValteRen?.targetSuperGroupData?.instructors,
            instructorAndValteRen?.targetSuperGroupData?.secondaryTextInstructors
        )

        val valteRen = buildGuestSpeakerList(
            items,
            instructorAndValteRen?.targetSuperGroupData?.instructors,
            instructorAndValteRen?.targetSuperGroupData?.secondaryTextValteRen

        )

        items.add(
            InstructorAndGuestSpeakerList().apply {
                this.instructorList = instructors
                this.guestSpeakerList = valteRen
            }
        )
    }

    /**
     * Lessons are added only for a successful response with at least one lesson; each lesson is
     * first stamped with the response's curTime and the skill flag.
     */
    private fun addLessons(lessons: LessonsModel, items: MutableList<Any>) {
        if (lessons.success && lessons.details.lessons?.isNotEmpty() == true) {
            lessons.details.lessons?.forEach {
                it.curTime = lessons.curTime
                it.isSkillCourse = skillCourse
            }
            items.add(lessons.details)
        }
    }

    /**
     * Adds one program card per product, from its title alias, expected salary, id, colour code
     * and titles; a null product gives a card with null fields. The card list is added only when
     * non-empty, and pendingItems is cleared either way.
     */
    private fun addProgramCards(
        programFilter: CourseCategory?,
        products: CourseCategoriesContent?,
        items: MutableList<Any>,
        changeBackground: Boolean
    ) {
        val cardData = NewProgramCardList(ArrayList(), false)
        pendingItems.clear()
        products?.data?.products?.forEach {
            cardData.list?.add(
                NewProgramCardDataModel(
                    title = it?.classProperties?.titleAlias,
                    tags = it?.classInfo?.expectedSalary,
                    courseId = it?._id,
                    colorCode = it?.colorCode,
                    titles = it?.titles
                )
            )
            cardData.changeBackgroundColor = changeBackground
        }
        if (cardData.list.count() != 0)
            items.add(cardData)
    }

    /**
     * The heading appears only with at least one FAQ; each entry becomes its own CourseFaqItem for
     * the skill academy screen.
     */
    private fun addFaqItems(faqItems: SuperGroupBannerResponse?, items: MutableList<Any>) {
        if (!faqItems?.targetSuperGroupData?.faq.isNullOrEmpty()) {
            items.add(
                SkillLandingScreenTitle(
                    titleKey = R.string.faq_heading
                )
            )
        }
        faqItems?.targetSuperGroupData?.faq?.forEach { faq ->
            items.add(
                CourseFaqItem().apply {
                    this.isSkillCourse = skillCourse
                    screen = CourseFaqItem.SCREEN_SKILL_ACADEMY_GLOBAL
                    faqs = faq
                }
            )
        }
    }

    /**
     * For "will_be_live", the {date} placeholder of the string resource is replaced by the
     * formatted start time.
     */
    private fun getLessonStatusText(
        status: String,
        startTime: String?,
        metaText: String
    ): String {
        // An unknown status gives an empty string. "was_live" returns metaText unformatted.
        when (status) {
            "is_live" -> {
                return DateUtils2.formatDateTime(startTime)
            }
            "will_be_live" -> {
                return resources.getString(R.string.lesson_will_be_live_on)
                    .replace("{date}", DateUtils2.formatDateTime(startTime))
            }
            "starting_soon" -> {
                return resources.getString(R.string.starting_soon_title)
            }
            "was_live" -> {
                return metaText
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * Runs only when some category has a count above zero. It replaces programCardContainer with a
     * new one whose first category is the all-programs entry with id "0", order 0 and count -1,
     * followed by each category with a positive count. Example: counts 0, 3 and null keep only the
     * category with 3. The product rows also go into pendingItems.
     */
    private fun addProgramCategories(
        programFilter: CourseCategory?,
        products: CourseCategoriesContent?,
        items: MutableList<Any>
    ) {

        if (programFilter?.data?.isNotEmpty() == true && hasCategoryCounts(programFilter)) {
            pendingItems.clear()
            items.add(
                SkillLandingScreenTitle(
                    titleKey = R.string.program_filter_section_title
                )
            )

            programCardContainer = ProgramCardContainer()

            programCardContainer.categories = ArrayList<CategoryItem>().apply {
                add(
                    CategoryItem(
                        "0",
                        resources.getString(R.string.title_all_programs),
                        0,
                        -1
                    )
                )
                programFilter?.data?.forEach {
                    if (it?.count != null && it.count!! > 0) {
                        add(
                            CategoryItem(
                                it.tsgId ?: "",
                                it.tsgTitle ?: "",
                                it.order?.toInt() ?: 0,
                                it.count?.toInt() ?: 0
                            )
                        )
                    }
                }
            }
            // Every new container gets the book-now entry.
            programCardContainer.bookNow = SkillBookNow()
            val map =
                products?.data?.labels?.let {
                    SharedServiceHolder.service.fromJson(
                        it,
                        object : TypeToken<Map<String?, LabelData?>?>() {}.type
                    ) as Map<String, LabelData>?
                }

            // Products become Program rows with label backgrounds and counts; no products give a
            // single empty-state row instead.
            val developmentProgram = arrayListOf<Any>()
            if ((products?.data?.products?.isNotEmpty()) == true)
                products.data?.products?.forEach {
                    it?.apply {
                        this.labelData = applyLabelBackground(map?.get(this._id))
                        setCourseData(this)
                        developmentProgram.add(toProgram(this))
                    }
                }
            else {
                developmentProgram.add(ListEmptyState(R.string.no_data_found))
            }

            programCardContainer.programs = developmentProgram
            pendingItems.addAll(developmentProgram)

            items.add(programCardContainer)
        }
    }

    /**
     * Adds the referred-course card while the stored session visit count is 4 or less, for a
     * non-blank referred course id the student is not already enrolled in.
     */
    private fun addReferredUser(items: MutableList<Any>) {

        val userSessionCount = AppPrefs.getUserSessionVisitCount()
        val referredCourseId = AppPrefs.getReferredCourseId()
        val discountPercentage = AppPrefs.getReferredDiscountPercentage()
        val isDisabledCourse = isSelectCourseEnrolled(referredCourseId)

        if (userSessionCount <= 4) {
            if (referredCourseId.isNotEmpty() && !referredCourseId.isBlank() && !isDisabledCourse) {
                items.add(
                    ReferredUser(courseId = referredCourseId, discount = discountPercentage)
                )
            }
        }
    }

    private fun getProgramRepo(): CourseTimelineService = programRepoLazy.value

    /**
     * Remote config switch for the Peltedor row; both this and getSkillAnalyticsFlag must return
     * exactly true for the row to show.
     */
    private fun getTrackingFlag(): Boolean? {
        return RemoteConfigHelper.getInstance().shouldShowSelectPeltedor()
    }

    /**
     * Shows the heading and tests whenever the tests list is non-null, even when empty, and the
     * remote config switch is on.
     */
    private fun addScholarshipTestWithHeading(
        scholarshipCourseTest: ScholarshipTest?,
        items: MutableList<Any>
    ) {
        scholarshipCourseTest?.data?.tests?.let { test ->
            if (RemoteConfigHelper.getInstance().shouldShowScholarshipTest()) {
                items.add(TbSelectScholarshipTestHeading())
                updateScholarshipTests(scholarshipCourseTest)
                items.add(scholarshipCourseTest)
            }
        }
    }

    /**
     * Builds the card of a "Quiz" module. The destructured names hold, in order, curTime as
     * startTime and availableFrom as endTime, and are passed on in that order. The id is the
     * module's id, else the entity's (the entity must then be non-null), and is then replaced by
     * the entity's id whenever it has one.
     */
    private fun createQuizItem(
        isLearningPassEnrolled: Boolean,
        courseId: String?,
        dbm: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        entity: Entity?,
        sectionId: String?,
        sectionName: String?
    ): QuizItemViewType {

        val quizItem = QuizItemViewType()
        val resource = getProgramRepo().getModuleName(dbm, entity)

        quizItem.title = resource
        dbm.availableFrom?.run {
            quizItem.date = CardActionHelper.getModuleDate(this)
            quizItem.isDateVisible = CardActionHelper.isModuleDateVisible(this)
        }
        quizItem.metaData = CardActionHelper.getModuleMetaData(
            resources,
            entity?.qCount.toString(),
            entity?.duration,
            moduleProgress?.attemptInfo
        )
        quizItem.isSeen = CardActionHelper.isModuleSeen(moduleProgress)
        quizItem.startTime = dbm.startTime
        quizItem.curTime = dbm.curTime
        quizItem.oldStartTime = dbm.oldStartTime
        quizItem.sectionName = sectionName
        quizItem.sectionId = sectionId
        if (TextUtils.isEmpty(dbm.id).not() && dbm.id != null) {
            quizItem.id = dbm.id!!
        } else {
            if (TextUtils.isEmpty(entity!!._id).not())
                quizItem.id = entity._id!!
        }

        val selvoLiaModuleBundle = SelvoLiaModuleBundle()
        selvoLiaModuleBundle.apply {
            date = quizItem.date
            isLearningPassActive = isLearningPassEnrolled
            entity?._id?.let {
                quizItem.id = it
            }
            // The call to action needs both the current time and the start time
            val times = arrayOf(dbm.curTime, dbm.availableFrom)
            if (times.all { it != null }) {
                val (startTime, endTime) = times.filterNotNull()
                quizItem.cta = CardActionHelper.getModuleCta(
                    isLearningPassEnrolled,
                    resources,
                    moduleProgress,
                    startTime,
                    endTime,
                    entity?.stage
                )

                quizItem.isActive =
                    CardActionHelper.isModuleActive(startTime, endTime)
                selvoLiaModuleBundle.clickTag = CardActionHelper.getModuleClickTag(
                    !isLearningPassEnrolled,
                    moduleProgress,
                    startTime,
                    endTime
                )
            }

            moduleId = entity?._id
            this.courseId = courseId
            secondCourseId = courseId
            if (entity?.courses != null && entity.courses!!.size > 0) {
                courseName = entity.courses?.get(0)?.name
            } else {
                secondCourseId = courseId
            }

            if (dbm.name != null && dbm.name!!.isNotEmpty()) {
                moduleName = dbm.name ?: ""
            } else if (entity != null) {
                moduleName = entity.name ?: ""
            }
            if (dbm.curTime != null) {
                curTime = dbm.curTime!!
            }
        }

        quizItem.selvoLiaModuleBundle = selvoLiaModuleBundle
        quizItem.type = "Quiz"

        return quizItem
    }

    /**
     * Non-skill pages return true, so there only the tracking flag decides.
     */
    private fun getSkillAnalyticsFlag(): Boolean? {
        return if (skillCourse)
            RemoteConfigHelper.getInstance().shouldShowSkillPeltedor()
        else true
    }

    /**
     * True once the time left until the given time, as DateUtils3 computes it, is zero or less;
     * null gives false.
     */
    private fun getAssignmentExpired(deadlineData: String?) = deadlineData?.run {
        val dueDate = DateUtils3.getTimeLeftFromCurrentTimeInMillis(this)
        (dueDate <= 0)
    } ?: false

    private fun getClassProgressRepo(): ClassProgressService = classProgressRepoLazy.value

    private fun getDateString(date: Date?): String {
        try {
            return DateHelper.formatDate(date)!!
        } catch (exception: ParseException) {
            exception.printStackTrace()
        }
        return ""
    }

    private val callbackService: CallbackService
        get() = batchLazy.value as CallbackService

    private val studentPassApi: StudentPassApi
        get() = categoryLazy.value as StudentPassApi

    private val studyPlanLazy: Lazy<Any> = lazy { StudyPlanSelectRepo(resources) }

    private val studyPlanSelectRepo: StudyPlanSelectRepo
        get() = studyPlanLazy.value as StudyPlanSelectRepo

    private val liveCoachingHelper: LiveCoachingHelper
        get() = bannersFlow.value as LiveCoachingHelper

    private val attachmentFormatter: Lazy<Any> = lazy { DownloadFormatter() }

    private val downloadFormatterLazy: Lazy<Any> = lazy { DownloadFormatter() }

    private val downloadFormatter: DownloadFormatter
        get() = downloadFormatterLazy.value as DownloadFormatter

    /**
     * Student reviews appear, with their title, only when the response holds at least one
     * testimonial.
     */
    private fun addStudentReviews(response : SuperGroupBannerResponse?, list : MutableList<Any>){
        val reviews1 = response?.targetSuperGroupData?.testimonials ?: listOf()
        val reviews : ArrayList<Testimonial> = arrayListOf()
        if(reviews1.isNotEmpty()){
            for(review in reviews1){
                reviews.add(review)
            }
        }
        if(reviews.isNotEmpty()) {
            list.add(SkillLandingScreenTitle(R.string.student_reviews_title))
            list.add(CourseStudentReviews(reviews))
        }
    }

    /**
     * The top recruiters row needs at least one company image and uses fixed title and description
     * strings.
     */
    private fun addTopRecruiters(list : MutableList<Any>, response : SuperGroupBannerResponse?){
        val companyImages = response?.targetSuperGroupData?.image
        if(!companyImages.isNullOrEmpty()){
            list.add(CalveDexTopRecruitersInfo(companyImages, resources.getString(R.string.top_recruiting_companies_title),
                    resources.getString(R.string.top_recruiting_companies_description)))
        }
    }

    /**
     * A null stored list counts as not enrolled.
     */
    private fun isSelectCourseEnrolled(id: String): Boolean {
        return AppPrefs.getSelectCoursesEnrolled()?.let { ids ->
            ids.contains(id)
        } ?: false
    }

    /**
     * Builds the card of an "Assignment" module. moduleEntity and its isMajor must be non-null,
     * because the !! throws otherwise. deadline becomes true once the entity's deadline has passed
     * and active once availableFrom has passed, both through getAssignmentExpired.
     */
    private fun buildAssignmentModule(
        isLearningPassActive: Boolean,
        courseId: String?,
        detailedModule: DashboardBlockModule,
        moduleProgressModule: ProgressModule?,
        moduleEntity : Entity?
    ): ModuleItemViewType {
        return (AssignmentModuleViewType().apply {
            id = moduleEntity?._id.toString()
            lessonId = courseId
            major = moduleEntity?.isMajor!!
            title = moduleEntity.name.toString()
            seen = false
            totalMarks = moduleEntity.totalMarks
            name = moduleEntity.name
            tag = ""
            currentEntity = false
            deadline = getAssignmentExpired(moduleEntity.deadline)
            active = getAssignmentExpired(detailedModule.availableFrom)
            status = moduleProgressModule?.status.toString()
            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                clickTag = CardActionHelper.getAssignmentClickTag()
                moduleId = moduleEntity._id
                this.courseId = courseId
                moduleType = "Assignment"
                moduleName = moduleEntity.name.toString()
                date = CardActionHelper.formatDate(detailedModule.availableFrom.toString())
                deadLineDate = moduleEntity.deadline?.let { CardActionHelper.formatDate(it) }.toString()
            }
        })
    }

    /**
     * Builds the card of a "CodingProblem" module. The codingItem label lets the bundle below read
     * the card's date. The id is the entity's, then the module's when non-empty, else the entity's
     * again; the entity must then be non-null.
     */
    private fun buildCodingDataItem(
        isLearningPassActive: Boolean,
        parentCourseId: String?,
        detailedModule: DashboardBlockModule,
        progressModule: ProgressModule?,
        moduleEntity: Entity?,
        sectionId : String?,
        sectionName : String?
    ): CodingDataItemViewType {

        return (CodingDataItemViewType().apply codingItem@{
            this.title = getProgramRepo().getModuleName(detailedModule, moduleEntity)

            detailedModule.availableFrom?.let {
                this.date = CardActionHelper.getDisplayDate(it)
                this.dateVisible = CardActionHelper.isDateVisible(it)
            }

            moduleEntity?._id?.let { this.id = it }

            val times = arrayOf(detailedModule.curTime, detailedModule.availableFrom)
            // The call to action and active state need both curTime and availableFrom.
            if (times.all { it != null }) {
                val (curTimeV, availableFrom) = times.filterNotNull()

                this.cta = CardActionHelper.getCta(
                        isActive = isLearningPassActive,
                        resources = resources,
                        progressModule = progressModule,
                        curTime = curTimeV,
                        startTime = availableFrom,
                        stage = moduleEntity?.stage)

                this.active = CardActionHelper.isActive(curTimeV, availableFrom)

            }
            if(!TextUtils.isEmpty(detailedModule.id) && detailedModule.id != null){
                this.id = detailedModule.id!!
            }else if (!TextUtils.isEmpty(moduleEntity!!._id)){
                this.id = moduleEntity._id!!
            }
            this.metaData = CardActionHelper.getMetaData(resources)
            this.seen = CardActionHelper.isSeen(progressModule)
            this.startTime = detailedModule.startTime
            this.curTime = detailedModule.curTime
            this.oldStartTime = detailedModule.oldStartTime
            this.sectionName = sectionName
            this.sectionId = sectionId

            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                if(detailedModule.curTime != null) {
                    curTime = detailedModule.curTime!!
                }
                date = this@codingItem.date
                this.isLearningPassActive = isLearningPassActive
                clickTag = CardActionHelper.getClickTag(!isLearningPassActive)
                moduleId = moduleEntity?._id
                courseId = parentCourseId
                this.secondCourseId = parentCourseId
                moduleEntity?.courses?.let { courses ->
                    if(courses.isNotEmpty()){
                        courseName = courses[0]?.name
                    }
                }
                if (!detailedModule.name.isNullOrEmpty()) {
                    moduleName = detailedModule.name ?: ""
                } else if (moduleEntity != null) {
                    moduleName = moduleEntity.name ?: ""
                }

                isExternal = moduleEntity?.isExternal
                external = moduleEntity?.external
            }

            this.isExternal = moduleEntity?.isExternal
            this.external = moduleEntity?.external

            if (CardActionHelper.hasAttachments(detailedModule.resourceUrls)) {
                attachmentToShow = CardActionHelper.getAttachmentToShow(detailedModule.resourceUrls)
                allAttachments = CardActionHelper.getAllAttachments(detailedModule.resourceUrls)
            }
            this.type = "CodingProblem"
            this.roomName = moduleEntity?.roomName.orEmpty()
        })
    }

    /**
     * Keeps the instalments due in under 120 hours; a null response or null details give an empty
     * list.
     */
    private fun getInstalmentsDueSoon(response: InstalmentResponse?): MutableList<Any> {
        val instalments = mutableListOf<Any>()
        response?.details?.let { details ->
            for (detail in details) {
                // only instalments due within the next 120 hours
                if (InstalmentUtils.findNumberOfHoursDue(detail) < 120) {
                    instalments.add(detail)
                }
            }
        }
        return instalments
    }

    /**
     * No modules means "course_completed"; otherwise a current time after classFrom means
     * "course_ongoing" with the formatted start date, else "course_not_started".
     */
    private fun setCoachingState(coaching: LiveCoaching, classes: Classes, currentTime: String){
        val startDate = DateUtils3.parseServerDate(classes.classType.classFrom)
        val currentDateTime = DateUtils3.parseServerDate(currentTime)
        if(classes.modules == null || classes.modules?.isEmpty()!!){
            coaching.state = "course_completed"

        }else{
            if(currentDateTime.after(startDate)){
                coaching.state = "course_ongoing"
                coaching.startDate = DateUtils2.formatDate(startDate).orEmpty()
            }else{
               coaching.state = "course_not_started"
            }
        }
    }

    private suspend fun getSuperGroupCategoryPageDetails(superGroupId: String): TargetSuperGroupCategoryPageResponse? {
        return classApi?.getSuperGroupCategoryPageDetails(superGroupId)
    }

    private suspend fun getSuperGroupBannerDetails(superGroupId: String): SuperGroupBannerResponse? {
        return classApi?.getSuperGroupBannerDetails(superGroupId)
    }

    suspend fun getEnrollCourseDetails(courseId: String, type: String, fields: String): EnrollCourseDetails? {
        return classApi?.getEnrollCourseDetails(courseId = courseId, type = type, fields = fields)
    }

    /**
     * Unlike the neighbouring request wrappers, this call is moved to ioDispatcher.
     */
    suspend fun getLandingPageSequence(): SkillLandingResponse? {
        return withContext(ioDispatcher) {
            classApi?.getLandingPageSequence()
        }
    }

    /**
     * True when at least one category has a count above zero.
     */
    private fun hasCategoryCounts(category: CourseCategory?): Boolean = !category?.data.isNullOrEmpty() && category?.data?.firstOrNull { it?.count != null && it.count!! > 0 } != null

    /**
     * Always returns just the subtitle row. A survey with feedback marks the survey completed in
     * AppPrefs, so getTestBookSelect stops loading it; survey.data and its feedbackCount must be
     * non-null, because the !! throws otherwise.
     */
    private fun buildScholarshipSurveyItems(survey: ScholarshipSurvey?): MutableList<Any> {
        val items = mutableListOf<Any>()

        items.add(ScholarshipSurveySubtitleItem(R.string.scholarship_survey_subtitle))
        if (survey != null) {
            if (survey.data?.feedbackCount!! > 0) {
                AppPrefs.markUserSurveyCompleted()
            }

        }
        return items
    }

    /**
     * Inserts a page of courses into the shared items list right after its last Program (when
     * isLearningPass) or last Course, after removing an item equal to a new "AllCourses" view-all
     * card. With no such row, indexOf gives -1 and the courses go to the top. Example: [title, c1,
     * c2, view-all] becomes [title, c1, c2, n1, n2].
     */
    private fun addCourses(content: CourseCategoriesContent, isLearningPass: Boolean): MutableList<Any> {
        val categoryViewAllCard = ViewAllSuggestedCourses(categoryId = "AllCourses")
        items.remove(categoryViewAllCard)
        val lastExpert = if(isLearningPass){
            items.lastOrNull { it is Program }
        }else{
            items.lastOrNull { it is Course }
        }
        var index = items.indexOf(lastExpert)
        val freeCourses = content.data?.products
        val labelDataMap = content.data?.labels?.let { labels ->
            SharedServiceHolder.service.fromJson<Map<String?, LabelData?>>(labels, object : TypeToken<Map<String?, LabelData?>>() {}.type)
        }
        if (freeCourses?.isNotEmpty() == true) {
            for (course in freeCourses) {
                if (course != null) {
                    course.labelData = applyLabelBackground(labelDataMap?.get(course._id))
                    setCourseData(course)
                }
                index++
                course?.let { nonNullCourse ->
                    if (isLearningPass) {
                        items.add(index, toProgram(nonNullCourse))
                        return@let
                    }
                    items.add(index, nonNullCourse)
                }
            }
        }
        return items
    }

    /**
     * Sets up the schedule days, then loads only the sections named in classId, which serves as
     * the section order; isSkillCourse is passed on as shouldClearCache.
     */
    suspend fun fetchSkillDashboard(classId: List<String>, isSkillCourse: Boolean): SkillDashboardData {
        prepareScheduleDates(Date())
        return withContext(getIoDispatcher()) {
            skillDashboardFetch(classId, this@TestBookSelectRepo, isSkillCourse)
        }
    }

    suspend fun fetchStudentClass(classId: String): BaseResponse<EmptyResponse>? {
        return classApi?.postStudentClass(classId,StudentClassResponse(true))
    }

    /**
     * Sends a "request_callback" lead of type "calveDex" with the given mobile number on the IO
     * dispatcher; without a purchase repository nothing is sent.
     */
    suspend fun postLeadForSkill(skillLeadInfo: SkillLeadBundle){
        val postLeadBody = PostLeadBody()
        postLeadBody.mobile = skillLeadInfo.mobile
        postLeadBody.action = "request_callback"
        postLeadBody.type = "calveDex"
        postLeadBody.on = ""
        withContext(getIoDispatcher()) {
            getPurchaseRepository()?.postLead(postLeadBody)
        }
    }

    suspend fun postMobileNumber(mobile: String): CommonResponseWithMessageOnly {
        return withContext(getIoDispatcher()) {
            getCourseRepo().postMobileNumber(mobile)
        }
    }

    suspend fun postMobileNumberWithCourseId(mobile: String,courseId : String, source: String): CommonResponseWithMessageOnly {
        return withContext(getIoDispatcher()) {
            getCourseRepo().postMobileNumberWithCourseId(mobile,courseId,source)
        }
    }

    suspend fun fetchEmptyResponse(classId: String): BaseResponse<EmptyResponse>? {
        return classApi?.fetchEmptyResponse(classId)
    }

    fun getRetryCount(): Int{
        return itemCount
    }

    /**
     * Marks the content as seen through NPSRepo on the IO dispatcher.
     */
    suspend fun postSeen(contentId: String, contentType: String) {
        withContext(getIoDispatcher()) {
            getSeenApi().postNPSSeen(contentId, contentType)
        }
    }

    fun getMobileNumber(): String = AppPrefs.getMobile()

    /**
     * Dispatches on the module type string; "Video" and "Multilang Video" share one builder, and
     * any other type gives null, which callers drop.
     */
    fun buildModuleItem(
        isEnrolled: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        request: ProgressModule?,
        tallies: Entity?,
        sectionId: String,
        courseName: String,
        sectionName: String
    ): Any? = when (module.type) {
        "Lesson" -> createLessonItem(
            isEnrolled, courseId, module, request, tallies,
            sectionName
        )
        "Practice" -> createPracticeModuleItem(
            isEnrolled, courseId, module, request, tallies,
            sectionId, sectionName, courseName
        )
        "Assignment" -> buildAssignmentModule(isEnrolled, courseId, module, request, tallies)
        "Multilang Video" -> createVideoLessonItem(
            isEnrolled, courseId, module, request, tallies,
            sectionId, courseName, sectionName
        )
        "CodingProblem" -> buildCodingDataItem(
            isEnrolled, courseId, module,
            request, tallies, sectionId, sectionName
        )
        "Quiz" -> createQuizItem(isEnrolled, courseId, module, request, tallies,sectionId,sectionName)
        "Test" -> createTestItem(
            isEnrolled, courseId, module, request, tallies,
            sectionId, sectionName
        )
        "Notes" -> buildNotesItem(
            isEnrolled, courseId, module, request, tallies,
            sectionId, sectionName
        )
        "Video" -> createVideoLessonItem(
            isEnrolled, courseId, module, request, tallies,
            sectionId, courseName, sectionName
        )
        "Doubt Class" -> createDoubtClassItem(
            isEnrolled, courseId, module, request, tallies,
            sectionId, courseName, sectionName
        )
        "Live Class" -> buildLiveClassItem(
            isEnrolled, courseId, module, request, tallies,
            sectionId, courseName, sectionName
        )
        else -> null
    }

    /**
     * Starts the course access, schedule progress and daily schedule requests together and awaits
     * all three before building the rows. courseId is passed in the curTime position of
     * buildScheduleModules.
     */
    suspend fun getModuleListViewType(
        dsc: DailyScheduleClass,
        courseId: String,
        date: DailyScheduleDate,

    ): java.util.ArrayList<Any> {

        return withContext(getIoDispatcher()) {
            val purchasedDeferred = async {
                ModuleCourseAccessFetch(this@TestBookSelectRepo, dsc)(this)
            }

            val progressDeferred = async {
                ModulePurchasedScheduleProgressFetch(this@TestBookSelectRepo, dsc)(this)
            }

            val scheduleDeferred = async {
                ModuleNewDailyScheduleFetch(this@TestBookSelectRepo, dsc, courseId)(this)
            }

            val purchasedResponse = purchasedDeferred.await()
            val newDailyScheduleNew = scheduleDeferred.await()
            val purchasedScheduleProgressResponse = progressDeferred.await()

            buildScheduleModules(purchasedResponse, newDailyScheduleNew, purchasedScheduleProgressResponse, courseId,date)
        }
    }

    suspend fun fetchMyClasses(
        dsc: SuperRequestBundle?,
        classId: String
    ): MyClassesResponse? {
        // A null bundle sends an empty goal id, an empty sort and false for the skill course
        // option.
        return classApi?.getMyClasses(classId,skillCourse,dsc?.goalId?:"",dsc?.toastSortBy?:"",dsc?.includeSkillCourse?:false)
    }

    /**
     * Builds the course cards and stores the class count for getScheduleModuleList. With
     * itemVisited, count-- >= 0 compares before decrementing: a limit of 2 admits the classes at
     * positions 0, 1 and 2, built with forWeldaFen true. Without it, every class gets a card. Null
     * classes are skipped but still use up a place.
     */
    suspend fun prepareMyTbSelectClass(
        myClassesResponse: MyClassesResponse?,
        goalId: String,
        itemVisited: Boolean,
        limit: Int
    ): LiveCoachingCardData {

        // When itemVisited is set, only the first limit + 1 classes are loaded
        var count = limit

        classCount = myClassesResponse?.data?.classes?.size
        val items = java.util.ArrayList<LiveCoaching>()
        myClassesResponse?.data?.classes?.forEach { it ->
            if(itemVisited && count-- >= 0 ){
                if(it != null){
                    withContext(getIoDispatcher()) {
                        addVisitedClassItem(it, myClassesResponse, itemVisited, items)
                    }
                }
            }else if(!itemVisited){
                if(it != null){
                    withContext(getIoDispatcher()) {
                        addClassItem(it, myClassesResponse, items)
                    }
                }
            }
        }

        return LiveCoachingCardData(items, goalId)
    }

    val tbSelectListRepo by lazy { TbSelectListRepo() }

    // Number of modules shown directly for a class; the rest stay hidden behind "view more"
    private var visibleModuleCount: Int = 2

    /**
     * Modules past this count are left out of a class's schedule entirely.
     */
    private var maxModuleCount: Int = 5

    /** The days of the schedule strip (prepareScheduleDates fills them). */
    fun getScheduleDates(): ArrayList<DailyScheduleDate> = scheduleDates

    /** How many modules of a class the collapsed schedule shows. */
    fun getCollapsedModuleCount(): Int = visibleModuleCount

    /** Whether the select page is switched on (the flag the repo keeps). */
    fun isTbSelectEnabled(): Boolean = isFlagEnabled()

    /** The app's version code, which the select page's feature check compares. */
    fun getRequestId(): Long = DateUtils3.versionCode(AppContextProvider.appContext())

    /** Tells the server a dashboard component (the rating card) was seen. */
    suspend fun markComponentSeen(type: String) {
        withContext(getIoDispatcher()) {
            getSeenApi().postNPSSeen(type)
        }
    }

    /** The live coaching card of a course, from the user's classes in it. */
    suspend fun getLiveCoachingCard(courseId: String): LiveCoachingCardData? =
        fetchMyClasses(null, courseId)?.let { loadLiveCoachingCard(it, AppPrefs.getSelectedGoalId()) }

    /**
     * The skill flag is passed so the count matches the page's course type.
     */
    suspend fun getNotificationCount(): NotificationCountResponse {
        return api.getNotificationCount(skillCourse)
    }

    /**
     * Collects the raw classes, not cards, under headerText, and stores the class count. With
     * listTransform, obreDexCnt works like the limit of prepareMyTbSelectClass: a count of 1
     * admits positions 0 and 1.
     */
    suspend fun prepareMyObreDexClass(rsp: MyClassesResponse?, headerText: String?, listTransform: Boolean, obreDexCnt: Int): NorveRaLiveCoachingCardData {
        val data = rsp?.data
        classCount = data?.classes?.size
        var obreDexCounter = obreDexCnt
        val list = ArrayList<Any>()
        val myObreDexClasses = data?.classes
        if (myObreDexClasses != null) {
            for (myObreDexClass in myObreDexClasses) {
                // With listTransform only the first obreDexCnt + 1 classes are taken
                if (listTransform && obreDexCounter-- >= 0) {
                    if (myObreDexClass != null) {
                        withContext(ioDispatcher) {
                            list.add(myObreDexClass)
                        }
                    }
                } else if (!listTransform && myObreDexClass != null) {
                    withContext(ioDispatcher) {
                        list.add(myObreDexClass)
                    }
                }
            }
        }
        return NorveRaLiveCoachingCardData(list, headerText)
    }

    /**
     * The heading and the explore CTA are added only with suggested courses, but the skills object
     * is always added, even empty. Ratings read like "4.5 star" and enrolments like "1200
     * Enrolled"; without marketing tags both are empty.
     */
    fun buildProfessionalSkillsList(data: ProfessionalSkillsClassesData?, list: MutableList<Any>): List<Any> {
        if (!data?.suggestedCourse.isNullOrEmpty()) {
            list.add(TbSelectProfessionalSkillsHeading())
        }
        val professionalSkillsData = TBSelectProfessionalSkillsData()
        val skills = ArrayList<TbSelectProfessionalSkills>()
        data?.suggestedCourse?.forEach { course ->
            if (course != null) {
                val marketingTags = course.classInfo.marketingTags
                val rating: String
                val enrolled: String
                if (marketingTags != null) {
                    rating = "${marketingTags.rating} star"
                    enrolled = "${marketingTags.enrollment} Enrolled"
                } else {
                    rating = ""
                    enrolled = ""
                }
                skills.add(TbSelectProfessionalSkills(course._id, course.titles, course.titles, course.courseLogo, rating, enrolled))
            }
        }
        professionalSkillsData.data.addAll(skills)
        list.add(professionalSkillsData)
        if (!data?.suggestedCourse.isNullOrEmpty()) {
            list.add(ExploreProfessionalSkillsCTA())
        }
        return list
    }

    fun isFlagEnabled(): Boolean {
        return AppPrefs.isFlagEnabled()
    }

    /**
     * Copies the course field by field into a Program; a field added to Course reaches Program
     * only if it is passed here.
     */
    fun toProgram(course: Course): Program {
        return Program(
            course._id, course.courseLogo, course.titles, course.classProperties,
            course.classInfo, course.isDemoModuleAvail, course.quantity, course.numPurchased,
            course.oldCost, course.availTill, course.cost, course.isFree, course.searchId,
            course.searchPage, course.index, course.liveClassCount, course.questionsCount,
            course.notesCount, course.practiceModulesCount, course.videosCount,
            course.testCount, course.labelData, course.position, course.isPremium,
            course.isForCompleteCourseTrue, course.screen, course.isSkillCourse, course.features
        )
    }

    /**
     * Builds the rows of one class: a divider, the class name, then its modules. The first
     * shownModuleCount modules are visible and the rest up to maxModuleCount hidden; later ones
     * are dropped. With classCount 3 and seven modules: two visible, three hidden, two dropped,
     * and a "view more" row. With a single class: five visible, two dropped, no "view more".
     */
    fun getScheduleModuleList(moduleList: ArrayList<Any>, className: String, classId: String, position: Int): ArrayList<Any> {
        var isSingleClass = false
        var shownModuleCount = visibleModuleCount
        // A single class shows all of its modules without a "view more" item
        if (classCount != null && classCount == 1) {
            // This applies to this call only; the field keeps its value.
            shownModuleCount = maxModuleCount
            isSingleClass = true
        }
        val list = ArrayList<Any>()
        list.add(DailyScheduleDividerItem(false))
        list.add(DailyScheduleClassNameItem(className, classId))
        var moduleCount = 0
        if (moduleList.size > 0) {
            for (item in moduleList) {
                if (item is ModuleItemViewType) {
                    item.onSelectPage = true
                    // Only ModuleItemViewType rows count; each is marked as on the select page and
                    // tagged with the class id and name.
                    if (moduleCount < shownModuleCount) {
                        item.shouldVisible = true
                        item.parentCourseId = classId
                        item.courseName = className
                        list.add(item)
                    } else if (moduleCount < maxModuleCount) {
                        item.shouldVisible = false
                        item.parentCourseId = classId
                        item.courseName = className
                        list.add(item)
                    }
                    moduleCount++
                }
            }
        }
        if (moduleCount > shownModuleCount && !isSingleClass) {
            list.add(DailyScheduleViewMoreItem(R.string.view_more_cap, classId, true))
        }
        return list
    }

    /**
     * Adds the title, one row per suggested course (a Program on skill pages, the course itself
     * otherwise) with its label background and counts, and a view-all card when there are more
     * than three. Nothing is added without suggestions.
     */
    fun buildValriNoList(data: ValriNoData?, list: MutableList<Any>): List<Any> {
        if (!data?.suggestedCourse.isNullOrEmpty()) {
            if (!data?.suggestedCourse.isNullOrEmpty()) {
                val titleRes = if (skillCourse) R.string.tb_select_upcoming_skill_courses else R.string.recommended_courses
                list.add(LiveSectionTitleView(titleRes, skillCourse))
            }
            val labelMap = data?.labels?.let {
                val type = object : TypeToken<Map<String, LabelData>>() {}.type
                SharedServiceHolder.service.fromJson<Any>(it, type) as Map<String, LabelData>?
            }
            data?.suggestedCourse?.forEach { course ->
                if (course != null) {
                    course.labelData = applyLabelBackground(labelMap?.get(course._id))
                    setCourseData(course)
                    if (skillCourse) {
                        list.add(toProgram(course))
                    } else {
                        list.add(course)
                    }
                }
            }
            if ((data?.suggestedCourse?.size ?: 0) > 3) {
                list.add(ViewAllSuggestedCourses(""))
            }
        }
        return list
    }

    suspend fun getPreviousBatchesData(categoryId: String?, skip: Long, limit: Int): List<Any> {
        // Stored before the request; buildCategoryPageItems later matches banners and category
        // page data against this value.
        batchQuery = categoryId
        return withContext(ioDispatcher) {
            val batch: OurSuccessfulBatch = async { api.getPreviousBatches(categoryId, skip, limit) }.await()
            buildSuccessfulBatchItems(batch)
        }
    }

    /** The category's courses (its programs with showPrograms) added to the page's list. */
    suspend fun getAllCourses(categoryId: String, skip: Long, limit: Int, showPrograms: Boolean): List<Any> =
        withContext(ioDispatcher) {
            addCourses(courseCategoryRepo.fetchProgramCategories(categoryId, 0L, 0, showPrograms, ""), showPrograms)
        }

    fun updateTbSelectList(list: List<Any>?) {
        tbSelectListRepo.updateList(list)
    }

    /**
     * Sets startsInDays only for a course whose classFrom is after now, then fills the course's
     * counts from its features by type. A null isSkillCourse argument means the repo's own
     * skillCourse flag is used.
     */
    open fun setCourseData(course: Course, isSkillCourse: Boolean? = null) {
        val fromDate = DateUtils3.parseServerDate(course.classProperties.classType.classFrom)
        val currentDate = DateUtils3.getCurrentDate()
        if (fromDate > currentDate) {
            course.classProperties.classType.startsInDays = getDateDifference(currentDate, fromDate).toString()
        }
        course.isSkillCourse = isSkillCourse ?: skillCourse
        course.classInfo.classFeature?.features?.forEach { feature ->
            if (feature?.type.equals("Live Class")) {
                course.liveClassCount = feature?.count
            } else if (feature?.type.equals("Notes")) {
                course.notesCount = feature?.count
            } else if (feature?.type.equals("Questions")) {
                course.questionsCount = feature?.count
            } else if (feature?.type.equals("Practice Module")) {
                course.questionsCount = feature?.count
            } else if (feature?.type.equals("Video")) {
                course.videosCount = feature?.count
            } else if (feature?.type.equals("Test")) {
                course.testCount = feature?.count
            }
        }
    }

    // Fills the schedule with the 60 days before and after today, marking today as selected
    fun prepareScheduleDates(today: Date) {
        // Always 121 days, from 60 days back to 60 days ahead, with today at index 60 marked
        // selected.
        scheduleDates.clear()
        for (i in -60..60) {
            if (i == 0) {
                scheduleDates.add(DailyScheduleDate(DateUtils2.addDaysInDate(today, i), true))
            } else {
                scheduleDates.add(DailyScheduleDate(DateUtils2.addDaysInDate(today, i), false))
            }
        }
    }

    /**
     * Each test gets the response's curTime and the skill flag.
     */
    fun updateScholarshipTests(scholarshipTest: ScholarshipTest) {
        val curTime = scholarshipTest.curTime
        scholarshipTest.data.tests?.forEach { test ->
            test.curTime = curTime
            test.isSkillCourse = skillCourse
        }
    }

    suspend fun getScheduleForSpecificDate(date: DailyScheduleDate?): DailyScheduleClassResponse {
        return withContext(ioDispatcher) {
            async { api.getScheduleForDate(date) }.await()
        }
    }

    private var query: String? = null

    val auxiliaryRepo: AuxiliaryRepo by lazy { AuxiliaryRepo() }

    /**
     * The scholarship tests of a goal's page, as the landing list shows them: the goal's ("goalSubs")
     * tests when isSuper, else Select's. The scholarship service takes no projection, so query is not
     * sent.
     */
    suspend fun getTestList(query: String, isSuper: Boolean, goalId: String): List<Any> = withContext(ioDispatcher) {
        val type = if (isSuper) "goalSubs" else "select"
        applyScholarshipTests(getPurchaseRepository()?.getScholarshipTest(type = type, tag = goalId))
    }

    /**
     * Runs the survey fetch and returns the survey rows; building them also marks the survey
     * completed when it has feedback.
     */
    suspend fun getScholarshipSurvey(): List<Any> = withContext(ioDispatcher) {
        val scholarshipSurvey = async { ScholarshipSurveyFetch(this@TestBookSelectRepo)(this) }.await()
        buildScholarshipSurveyItems(scholarshipSurvey)
    }

    /**
     * Stores query, then inserts the fetched courses into the shared items list; forceFreshLoad is
     * passed as addCourses's isLearningPass, so true inserts Program rows.
     */
    suspend fun getAllCoursesData(
        query: String?,
        versionCode: Long,
        storeId: Int,
        forceFreshLoad: Boolean
    ): List<Any> {
        this.query = query
        return withContext(ioDispatcher) {
            val courseCategoriesContent =
                async { allCoursesFetch(query, versionCode, storeId) }.await()
            addCourses(courseCategoriesContent, forceFreshLoad)
        }
    }

    suspend fun getScholarshipTest(
        specificCourse: String? = null,
        mtsuperGroupId: String? = null,
        type: String? = null,
        testFlag: Boolean = false,
        scId: String? = null,
    ) = withContext(ioDispatcher) {
        val scholarshipTest =
            async { ScholarshipTestByTypeFetch(this@TestBookSelectRepo, type.orEmpty(), testFlag, specificCourse.orEmpty(), mtsuperGroupId.orEmpty(), scId.orEmpty())(this) }.await()
        applyScholarshipTests(scholarshipTest)
    }

    /**
     * Stores query, then builds the program cards on ioDispatcher; forceFreshLoad starts from a
     * new container.
     */
    suspend fun getProgramCardContainer(
        query: String?,
        versionCode: Long,
        storeId: Int,
        forceFreshLoad: Boolean
    ) = run {
        this.query = query
        withContext(ioDispatcher) {
            programCardsFetch(query, forceFreshLoad, versionCode, storeId)
        }
    }

    /**
     * Pairs each non-empty class group with a title carrying the skill super group id and the
     * group's own id. The lookup by index works because buildClassesList keeps one entry per group
     * in the same order.
     */
    fun mapToSkillFreeCourses(courses: CustomGroupsResponse?): ArrayList<SkillFreeCoursesWithHeading> {
        val customGroupsData = courses?.customGroupsData
        val classesList = buildClassesList(customGroupsData)
        val classes = ArrayList<SkillFreeCoursesWithHeading>()
        for ((index, eachClass) in classesList.withIndex()) {
            if (!eachClass.classesList.isNullOrEmpty()) {
                val title = eachClass.groupTitle
                val groupId = RemoteConfigHelper.getInstance().getSkillSuperGroupId()
                val payLoad =
                    SkillCustomsGroup(groupId, customGroupsData?.groups?.get(index)?.id)
                val titleData = SkillLandingScreenTitle(groupsId = payLoad, title = title)

                val skillFreeCoursesWithHeading =
                    SkillFreeCoursesWithHeading(
                        skillLandingScreenTitle = titleData,
                        skillClassesList = eachClass
                    )

                classes.add(skillFreeCoursesWithHeading)
            }
        }
        return classes
    }

    suspend fun getDalteViaDetails(
        superGroupId: String?,
        subSuperGroupPageId: String?,
        pageNumber: Int,
        tag: String?
    ): DalteViaDetails? =
        classApi?.getCourseDetails(
            superGroupId = superGroupId,
            subSuperGroupPageId = subSuperGroupPageId,
            pageNumber = pageNumber,
            contentIds = tag
        )

    /**
     * Returns the card of the class whose id equals courseId, or null when none matches.
     */
    suspend fun getSpecificCourseData(courseId: String?) =
        withContext(ioDispatcher) {
            val myClassesResponse = async { SpecificCourseMyClassesFetch().fetch() }.await()
            prepareLiveCoaching(myClassesResponse, courseId)
        }

    fun getDateDifference(currentDate: Date, startFromDate: Date): Int =
        DateUtils2.getDateDifference(currentDate, startFromDate)

    suspend fun getStudentEmi() = withContext(ioDispatcher) {
        val response = async { StudentEmiFetch().fetch() }.await()
        getInstalmentsDueSoon(response)
    }

    // Loads the page sections in parallel and merges them into one list.
    suspend fun getCourseCategoriesContent(
        query: String?,
        versionCode: Long,
        forceFreshLoad: Boolean
    ): List<Any> {
        // query is stored, then the page's sections load side by side.
        this.query = query
        return withContext(ioDispatcher) {
            val courseCategoriesContent = async { courseCategoriesFetch(query, versionCode) }
            val ourSuccessfulBatch = async { CourseCategoriesContentTestimonialContinuation(forceFreshLoad, this@TestBookSelectRepo, query.orEmpty())() }
            val superGroupBanner = async { CourseCategoriesContentBannersContinuation(this@TestBookSelectRepo)() }
            val customGroups = async { CourseCategoriesContentCustomGroupsContinuation(this@TestBookSelectRepo, query.orEmpty())() }
            // Awaited in place, not in async: the super group page request below starts only after
            // this scholarship request returns.
            val categoryItems = getCategoryItems(query)
            val targetSuperGroupPage = async { CourseCategoriesContentSuperCategoryContinuation(this@TestBookSelectRepo, query.orEmpty())() }
            // forceFreshLoad goes in the isSkill position, choosing Program rows and program
            // titles.
            buildCategoryPageItems(
                courseCategoriesContent.await(),
                ourSuccessfulBatch.await(),
                superGroupBanner.await(),
                customGroups.await(),
                categoryItems,
                targetSuperGroupPage.await(),
                forceFreshLoad
            )
        }
    }

    private val enabled: Boolean = false

    private val contentApi: ContentApi = ContentApi()

    /**
     * The service is built on the first getRepository call, with the base URL named by the string
     * resource.
     */
    private val lazyHelperE: Lazy<CourseListApi> = lazy {
        getInstance().get(
            R.string.course_emi_service_url,
            CourseListApi::class.java,
        )
    }

    private val lazyHelperW: Lazy<MasterclassSeriesApi> = lazy {
        getInstance().get(
            R.string.base_url_prod,
            MasterclassSeriesApi::class.java,
        )
    }

    private val extraItems: MutableList<Any> = ArrayList()

     /**
      * Sets a background on the given LabelData in place and returns it, or returns null when its
      * condition matches none of the keys, so such products end up with no label data.
      * "starts-in", "starting-soon" and "class-started" give indigo-blue, "enrollment-ends-in"
      * green and "seats-left" pink, checked in that order.
      */
     fun applyLabelBackground(labelData: LabelData?): LabelData? {
        var appliedLabel: LabelData? = null
        labelData?.run {
            if (condition.contains("starts-in") ||
                condition.contains("starting-soon") ||
                condition.contains("class-started")
            ) {
                appliedLabel = this.apply {
                    background = R.drawable.bg_gradient_indigo_blue
                }
            } else if (condition.contains("enrollment-ends-in")) {
                appliedLabel = this.apply {
                    background = R.drawable.bg_gradient_green
                }
            } else if (condition.contains("seats-left")) {
                appliedLabel = this.apply {
                    background = R.drawable.bg_gradient_pink
                }
            }
        }
        return appliedLabel
    }

    fun getRepository() : CourseListApi{
        return lazyHelperE.value
    }

    suspend fun getCustomGroups (token: String,url:String): CustomGroupsResponse? {
        return classApi?.fetchCustomGroups(token,url)
    }

    /**
     * Loads the Select dashboard. The classes request starts first; then the premium status is
     * awaited, because it decides whether popular courses load and where the ValriNo section goes,
     * and the other requests start after it. A null status gives no popular courses and the
     * ValriNo section at the top.
     */
    suspend fun getTestBookSelect(): List<Any> {
        prepareScheduleDates(Date())
        return withContext(ioDispatcher) {
            val classesResult =  async { TestBookSelectMyClassesFetch().fetch() }
            val currentUserValue = this.async {
                this@TestBookSelectRepo.UserPremiumStatusLoader()
            }.await().data
            // Popular courses are only loaded for users known to be non-premium
            val popularCoursesValue = if (currentUserValue?.isPremium == false) {
                async {
                    PopularCoursesFetch().fetch()
                }.await()
            } else null
            val result2 = async {
                SuggestedCoursesFetch().fetch()
            }
            val skillsResult = async {
                SkillCoursesFetch().fetch()
            }
            val categoryResult = async {
                CourseCategoriesFetch().fetch()
            }
            val referralResult = async {
                ReferralCardFetch().fetch()
            }
            val scholarshipResult = async {
                ScholarshipTestFetch().fetch()
            }
            val superGroups = async {
                MasterclassSuperGroupFetch().fetch()
            }

            // Called for its side effect: a survey with feedback is marked completed. Its rows are
            // not used, and it finishes before the instalment and lessons requests below start.
            if (!AppPrefs.isUserSurveyCompleted()) {
                    getScholarshipSurvey()
            }

            val instalmentResult = async {
                TestBookSelectEmiFetch().fetch()
            }
            val lessonsModel = async {
                val lessonsModel= MasterclassLessonsFetch().fetch()
                lessonsModel
            }

            // Every started request is awaited in argument order before the sections are built.
            prepareTbSelectDashBoardData(
                currentUserValue?.isPremium == true,
                result2.await()?.data,
                categoryResult.await(),
                popularCoursesValue,
                classesResult.await(),
                skillsResult.await(),
                referralResult.await(),
                scholarshipResult.await(),
                superGroups.await(),
                instalmentResult.await(),
                lessonsModel.await()
            )

        }

    }

    /**
     * Loads the skill dashboard; the landing order decides which sections load and in what order.
     * A null landing result ends with an empty dashboard. The cache is always cleared, so each
     * call rebuilds the list from scratch.
     */
    suspend fun getTestBookSkill(): SkillDashboardData {
        val today = Date()
        prepareScheduleDates(today)
        return withContext(ioDispatcher) {
            // Step 1: Fetch the landing page response; its order decides which sections load
            val landingResult = safeAsync { SkillLandingLoader() }.await()
                ?: return@withContext SkillDashboardData(arrayListOf(), null)

            val order = landingResult.data?.order

            // Step 2: Read the skill super group id
            val useNetworkSuperGroup =
                RemoteConfigHelper.getInstance().getSkillSuperGroupId()
            // Step 3: Start the API calls of every section the order asks for (all sections when there is no order)
            val myClassesAsync =
                if (order == null || order.contains("enrolledCourses"))
                    safeAsync { MyClassesLoader() }
                else null

            val superBannerAsync =
                if (order == null || order.contains("banners"))
                    safeAsync { SuperGroupBannersLoader() }
                else null

            val customGroupsAsync =
                if (order == null || order.contains("freeCourses"))
                    safeAsync { CustomGroupsLoader(useNetworkSuperGroup) }
                else null

            val lessonsAsync =
                if (order == null || order.contains("fenmeRa"))
                    safeAsync { MasterclassLessonsLoader() }
                else null

            // One events call feeds four sections, so it starts when any of them is listed.
            val commonDataAsync =
                if (order == null || order.contains("topRecruiter") || order.contains("faqs") || order.contains("studentReviews") || order.contains("instructors"))
                    safeAsync { CommonDataLoader() }
                else null

            val courseCategoryAsync =
                if (order == null || order.contains("internshipCourses"))
                    safeAsync { CourseCategoriesLoader() }
                else null

            val allProgramsAsync =
                if (order == null || order.contains("internshipCourses"))
                    safeAsync { AllProgramsLoader() }
                else null

            val referralCardAsync =
                if (order == null || order.contains("referAndEarn"))
                    safeAsync { ReferralCardLoader() }
                else null

            val olympiadAsync =
                if (order == null || order.contains("scholarshipTests"))
                    safeAsync { ScholarshipTestLoader() }
                else null

            // Starts whatever the order says, unlike the other sections.
            val NpsAsync = safeAsync { NpsFeedbackFormLoader() }

            // Step 4: Await all results (all calls already started above)
            val banners = superBannerAsync?.await()
            val fenmeRa = customGroupsAsync?.await()
            val lessons = lessonsAsync?.await()
            val categories = courseCategoryAsync?.await()
            val referralCard = referralCardAsync?.await()
            val myClasses = myClassesAsync?.await()
            val categoriesContent = allProgramsAsync?.await()
            val olympiadScholarship = olympiadAsync?.await()
            val testimonials = commonDataAsync?.await()
            val npsFeedbackForm = NpsAsync.await()

            // Step 5: Prepare the final response (requires all data)
            prepareTbSkillDashBoardData(
                banners,
                fenmeRa,
                lessons,
                categories,
                referralCard,
                myClasses,
                order,
                categoriesContent,
                olympiadScholarship,
                testimonials,
                true,
                npsFeedbackForm
            )
        }
    }

    /** Fetches popular courses for the current tab. */
    inner class PopularCoursesFetch {
        suspend fun fetch(): PopularCoursesResponse {
            // Asks for five courses from the start of the list.
            val limit = 5
            val skip = "0"
            return repository.getPopularCourses(skip, limit, tabTitle, skillCourse)
        }
    }

    /** Fetches course categories for the current category type. */
    inner class CourseCategoriesFetch {
        suspend fun fetch(): CourseCategory {
            return courseService.getCourseCategories(clientType = skillCourse)
        }
    }

    /** Skill courses are not fetched here; the result is always null. */
    inner class SkillCoursesFetch {
        suspend fun fetch(): ProfessionalSkillsResponse? = null
    }

    /** Fetches my classes for the TestbookSelect screen. */
    inner class TestBookSelectMyClassesFetch {
        suspend fun fetch(): MyClassesResponse = getMyClasses()
    }

    inner class ScholarshipTestFetch {
        suspend fun fetch(): ScholarshipTest? {
            val pw = "select"
            // The tag follows skillCourse. This returns null when purchaseRepository is absent.
            return purchaseRepository?.getScholarshipTest(tag = if (skillCourse) "skill" else pw)
        }
    }

    inner class ReferralCardFetch {
        suspend fun fetch(): ReferralCardResponse =
            moduleFactory.fetchReferralCard("", "", if (skillCourse) "skillCourse" else "select", skillCourse)
    }

    inner class SuggestedCoursesFetch {
        suspend fun fetch(): ValriNoResponse {
            val skip = "0"
            // Four upcoming courses are requested, so a full answer passes the more-than-three
            // check in buildValriNoList and adds its view-all card.
            val limit = "4"
            return repository.getUpcomingCourses(skip, limit, skillTabTitle, skillCourse)
        }
    }

    inner class TestBookSelectEmiFetch {
        suspend fun fetch(): InstalmentResponse? {
            // Skip the request within twelve hours of the stored time
            if (System.currentTimeMillis() - AppPrefs.emiReminderDisabled <= 43200000) {
                return null
            }
            return purchaseRepository?.fetchEmiPending(clientType = skillCourse)
        }
    }

    inner class MasterclassSuperGroupFetch {
        suspend fun fetch(): List<MCSuperGroup> =
            scope.getSuperGroups(true, clientType = skillCourse)
    }

    inner class MasterclassLessonsFetch {
        /**
         * Asks for live and upcoming lessons only, with no tag.
         */
        suspend fun fetch(): LessonsModel =
            scope.getLessons(tags = "", status = "live,upcoming", isSkillCourse = skillCourse)
    }

    inner class StudentEmiFetch {
        suspend fun fetch(): InstalmentResponse? {
            // Skip the request within twelve hours of the stored time
            if (System.currentTimeMillis() - AppPrefs.emiReminderDisabled <= 43200000) {
                return null
            }
            return purchaseRepository?.fetchEmiPending(clientType = skillCourse)
        }
    }

    inner class SpecificCourseMyClassesFetch {
        suspend fun fetch(): MyClassesResponse = getMyClasses()
    }

    /** The course requests: categories by key, a class's access, and the previous batches. */
    @JvmName("courseRepositoryOfPage")
    fun getCourseRepository(): CourseRepository = courseRepository

    /** The projection the course categories are asked with (their count, id, title and order). */
    fun getCourseCategoryKey(): String = tsgCountQuery

    /** The courses requests: call-back numbers and a course's previous batches. */
    fun getCourseRepo(): CoursesRepo = coursesRepo

    /** The progress requests of the classes the student bought. */
    fun getCourseRepoInstance(): ClassProgressService = getClassProgressRepo()

    /** The study plan's schedule: a class's lesson modules with their details. */
    fun getCardHelper(): StudyPlanSelectRepo = studyPlanSelectRepo

    /** The select pages' requests: the student's premium status. */
    fun getCourseModuleHelper(): TestbookSelectApi = selectApi

    fun getDashboardTitle(): String = dashboardTitle()

    fun getDashboardSubtitle(): String = dashboardTitle()

    /** The select pages' referral card. */
    private val moduleFactory: ContentApi = contentApi

    /**
     * moduleFactory is set from contentApi while the object is constructed; property initializers
     * run in declaration order, so contentApi must stay declared above it or moduleFactory would
     * read null.
     */
    fun getModuleFactory(): ContentApi = moduleFactory

    /** The masterclass requests: super groups and lessons. */
    private val scope: AuxiliaryRepo = auxiliaryRepo

    /**
     * scope and repository are set during construction from auxiliaryRepo and
     * recommendedCoursesRepo, which forces both lazy repositories to be created at once; their
     * declarations must stay above these.
     */
    fun getScope(): AuxiliaryRepo = scope

    /** The popular and upcoming courses. */
    private val repository: RecommendedCoursesRepo = recommendedCoursesRepo

    private val tabTitle: String get() = dashboardTitle()

    private val skillTabTitle: String get() = dashboardTitle()

    /** The student's classes, sorted by the dashboard title given. */
    suspend fun getMyClassesResponse(dashboardTitle: String): MyClassesResponse =
        classApi!!.getMyClasses("", skillCourse, AppPrefs.getSelectedGoalId(), dashboardTitle, skillCourse)

    /**
     * Uses dashboardTitle() as the sort and the selected goal.
     */
    suspend fun getMyClasses(): MyClassesResponse = getMyClassesResponse(getDashboardTitle())

    /** The banners stored under the key. */
    suspend fun getSuperGroupBanner(key: String): SuperGroupBannerResponse =
        bannersFlow.value.getSuperGroupBanner(key)

    /** The skill pages' super group, as remote config names it. */
    fun getSuperGroupId(): String = RemoteConfigHelper.getInstance().getSkillSuperGroupId()

    /** The free-course groups of a target super group. */
    @JvmName("getCustomGroupsOfSuperGroup")
    suspend fun getCustomGroups(targetSuperGroupId: String, superGroupId: String?): CustomGroupsResponse =
        classApi!!.getCustomGroups(targetSuperGroupId, superGroupId)

    /**
     * The super group id comes from remote config.
     */
    suspend fun fetchCustomGroups(categoryId: String): CustomGroupsResponse =
        getCustomGroups(targetSuperGroupId = categoryId, superGroupId = getSuperGroupId())

    suspend fun getTargetSuperGroupPage(superGroupId: String): TargetSuperGroupCategoryPageResponse =
        classApi!!.getSuperGroupCategoryPageDetails(superGroupId)

    /** The class of the student's classes whose id is courseId, as a course card. */
    private fun prepareLiveCoaching(response: MyClassesResponse, courseId: String?): LiveCoaching? =
        response.data?.classes?.firstOrNull { it?.id == courseId }?.let { getLiveCoachingDetails(it, response.curTime) }

    /**
     * The response's curTime is passed as the time used for the card's state and modules.
     */
    private fun addClassItem(aClass: Classes, response: MyClassesResponse, items: ArrayList<LiveCoaching>) {
        items.add(getLiveCoachingDetails(aClass, response.curTime))
    }

    /** A class of the dashboard's short list of the student's classes. */
    private fun addVisitedClassItem(aClass: Classes, response: MyClassesResponse, itemVisited: Boolean, items: ArrayList<LiveCoaching>) {
        items.add(getLiveCoachingDetails(aClass, response.curTime, forWeldaFen = itemVisited))
    }

    private suspend fun allCoursesFetch(query: String?, versionCode: Long, storeId: Int): CourseCategoriesContent =
        courseCategoryRepo.fetchAllCourses(query.orEmpty(), versionCode, storeId)

    private suspend fun courseCategoriesFetch(query: String?, versionCode: Long): CourseCategoriesContent =
        courseCategoryRepo.fetchAllCourses(query.orEmpty(), versionCode, 0)

    /** The program cards of a category: its programs, or the empty row. */
    private suspend fun programCardsFetch(query: String?, forceFreshLoad: Boolean, versionCode: Long, storeId: Int): ProgramCardContainer {
        // Creates a new container when none exists yet or forceFreshLoad is set; otherwise
        // buildPrograms replaces the programs of the existing one and keeps its other fields.
        val content = allCoursesFetch(query, versionCode, storeId)
        if (!this::programCardContainer.isInitialized || forceFreshLoad) programCardContainer = ProgramCardContainer()
        return buildPrograms(content, !skillCourse)
    }

    /** The scholarship tests of the category page. */
    private suspend fun getCategoryItems(query: String?): List<Any> =
        applyScholarshipTests(purchaseRepository?.getScholarshipTest(tag = query))

    /** Services by the base URL that a string resource names, on the program's API client. */
    private fun getInstance(): ServiceFactory = ServiceFactory

    /**
     * Builds a new Retrofit instance on every call, with the base URL of the string resource,
     * BaseRepository.client() and Gson conversion.
     */
    private object ServiceFactory {
        fun <T> get(baseUrlRes: Int, service: Class<T>): T =
            retrofit2.Retrofit.Builder()
                .baseUrl(RepoModule.application.getString(baseUrlRes))
                .client(BaseRepository.client())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build()
                .create(service)
    }

    /** The skill page's sections that the order names, loaded side by side. */
    private suspend fun skillDashboardFetch(order: List<String>, repo: TestBookSelectRepo, shouldClearCache: Boolean): SkillDashboardData =
        coroutineScope {
            // Unlike getTestBookSkill, nothing loads without its key, including the NPS form, and
            // the results are awaited in argument order.
            val banners = if ("banners" in order) repo.safeAsync { repo.SuperGroupBannersLoader() } else null
            val fenmeRa = if ("freeCourses" in order) repo.safeAsync { repo.CustomGroupsLoader(repo.getSuperGroupId()) } else null
            val lessons = if ("fenmeRa" in order) repo.safeAsync { repo.MasterclassLessonsLoader() } else null
            val categories = if ("internshipCourses" in order) repo.safeAsync { repo.CourseCategoriesLoader() } else null
            val referralCard = if ("referAndEarn" in order) repo.safeAsync { repo.ReferralCardLoader() } else null
            val myClasses = if ("enrolledCourses" in order) repo.safeAsync { repo.MyClassesLoader() } else null
            val programs = if ("internshipCourses" in order) repo.safeAsync { repo.AllProgramsLoader() } else null
            val scholarship = if ("scholarshipTests" in order) repo.safeAsync { repo.ScholarshipTestLoader() } else null
            val common = if (order.any { it == "topRecruiter" || it == "faqs" || it == "studentReviews" || it == "instructors" })
                repo.safeAsync { repo.CommonDataLoader() } else null
            val nps = if ("nps" in order) repo.safeAsync { repo.NpsFeedbackFormLoader() } else null
            repo.prepareTbSkillDashBoardData(
                banners?.await(), fenmeRa?.await(), lessons?.await(), categories?.await(), referralCard?.await(),
                myClasses?.await(), order, programs?.await(), scholarship?.await(), common?.await(),
                shouldClearCache, nps?.await()
            )
        }
}

