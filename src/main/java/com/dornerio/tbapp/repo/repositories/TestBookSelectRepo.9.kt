package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import app.network.api.MasterclassSeriesApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.lead.SkillLeadBundle
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Both APIs are nullable. Methods that call classApi directly return null when it is absent
 * instead of failing.
 */
class TestBookSelectRepo(
    private val classApi: CategoryContentService?,
    private val masterclassSeriesApi: MasterclassSeriesApi?
): BaseRepository() {

    private val items: List<Any> = emptyList()
    private val pendingItems: List<Any> = emptyList()

    private var itemCount : Int = 0
    private var classCount : Int ?= null

    private val skillCourse: Boolean = false

    suspend fun fetchSkillDashboard(classId: List<String>, isSkillCourse: Boolean): SkillDashboardData {
        // This runs on the caller's dispatcher, before switching to IO, using the current time.
        buildDateRange(Date())
        return withContext(getIoDispatcher()) {
            skillDashboardFetch(classId, this@TestBookSelectRepo, isSkillCourse)
        }
    }

    suspend fun fetchStudentClass(classId: String): BaseResponse<EmptyResponse>? {
        // Returns null without a request when no classApi was supplied.
        return classApi?.postStudentClass(classId,StudentClassResponse(true))
    }

    suspend fun postLeadForSkill(skillLeadInfo: SkillLeadBundle){
        val postLeadBody = PostLeadBody()
        postLeadBody.mobile = skillLeadInfo.mobile
        postLeadBody.action = "request_callback"
        postLeadBody.type = "calveDex"
        postLeadBody.on = ""
        withContext(getIoDispatcher()) {
            // If no purchase repository is returned, the lead is silently not posted. The response
            // is discarded either way.
            getPurchaseRepository(this@TestBookSelectRepo)?.postLead(postLeadBody)
        }
    }

    suspend fun postMobileNumber(mobile: String): CommonResponseWithMessageOnly {
        return withContext(getIoDispatcher()) {
            getCourseRepo(this@TestBookSelectRepo).postMobileNumber(mobile)
        }
    }

    suspend fun postMobileNumberWithCourseId(mobile: String,courseId : String, source: String): CommonResponseWithMessageOnly {
        return withContext(getIoDispatcher()) {
            getCourseRepo(this@TestBookSelectRepo).postMobileNumberWithCourseId(mobile,courseId,source)
        }
    }

    suspend fun fetchEmptyResponse(classId: String): BaseResponse<EmptyResponse>? {
        // Returns null without a request when no classApi was supplied.
        return classApi?.fetchEmptyResponse(classId)
    }

    fun getRetryCount(): Int{
        return itemCount
    }

    suspend fun postSeen(contentId: String, contentType: String) {
        withContext(getIoDispatcher()) {
            getSeenApi().postNPSSeen(contentId, contentType)
        }
    }

    fun getMobileNumber(): String = AppPrefs.getMobile()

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
        "Assignment" -> createAssignmentItem(isEnrolled, courseId, module, request, tallies)
        "Multilang Video" -> createVideoLessonItem(
            isEnrolled, courseId, module, request, tallies,
            sectionId, courseName, sectionName
        )
        "CodingProblem" -> createCodingProblemItem(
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

    suspend fun getModuleListViewType(
        dsc: DailyScheduleClass,
        courseId: String,
        date: DailyScheduleDate,

    ): java.util.ArrayList<Any> {

        return withContext(getIoDispatcher()) {
            // The three fetches run concurrently. A failure in any one cancels the others and is
            // rethrown from withContext.
            val purchasedDeferred = async {
                ModuleCourseAccessFetch(this@TestBookSelectRepo, dsc)
            }

            val progressDeferred = async {
                ModulePurchasedScheduleProgressFetch(this@TestBookSelectRepo, dsc)
            }

            val scheduleDeferred = async {
                ModuleNewDailyScheduleFetch(this@TestBookSelectRepo, dsc, courseId)
            }

            // Awaiting in this order does not change the result, since each value is bound to its
            // own name before building.
            val purchasedResponse = purchasedDeferred.await()
            val newDailyScheduleNew = scheduleDeferred.await()
            val purchasedScheduleProgressResponse = progressDeferred.await()

            // This runs only after all three results have arrived.
            buildModuleListItems(this@TestBookSelectRepo, purchasedResponse, newDailyScheduleNew, purchasedScheduleProgressResponse, courseId,date)
        }
    }


    suspend fun fetchMyClasses(
        dsc: SuperRequestBundle?,
        classId: String
    ): MyClassesResponse? {
        // skillCourse is a val initialised to false, so that argument is always false. A missing
        // bundle or field falls back to an empty string or false.
        return classApi?.getMyClasses(classId,skillCourse,dsc?.goalId?:"",dsc?.toastSortBy?:"",dsc?.includeSkillCourse?:false)
    }

    suspend fun prepareMyTbSelectClass(
        myClassesResponse: MyClassesResponse?,
        goalId: String,
        itemVisited: Boolean,
        limit: Int
    ): LiveCoachingCardData {

        // When itemVisited is set, only the first limit + 1 classes are loaded
        var count = limit

        // Counts every entry, nulls included. It stays null when the response, its data or its
        // class list is missing.
        classCount = myClassesResponse?.data?.classes?.size
        val items = java.util.ArrayList<Any>()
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

}
