/*
 * Wraps the StudentsService and PageSuggestionService Retrofit interfaces in suspend functions for
 * student targets, module notes, callback requests, class schedules and blocked users. Most
 * functions pass their arguments straight through. A few join id lists into one comma-separated
 * string, build request bodies, or attach the JSON projection strings built at the bottom of the
 * class. The retrofit instance and ioDispatcher come from BaseRepository. Only some calls switch
 * to ioDispatcher; the rest run in the caller's coroutine context.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import app.network.api.PageSuggestionService
import api.StudentsService
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.students.blockedStudents.Student
import com.dornerio.tbapp.models.testbookSelect.RequestACallWithCourseId
import com.dornerio.tbapp.models.testbookSelect.RequestCallbackRequestModel
import com.dornerio.tbapp.models.testbookSelect.reqCall.req.RequestACallBody
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class StudentsRepo : BaseRepository() {

    /**
     * Both services are created once, when the repository is constructed, and every call on this
     * instance shares them.
     */
    private val studentApi : StudentsService = retrofit.create(StudentsService::class.java)
    private val pageSuggestionService: PageSuggestionService = retrofit.create(
        PageSuggestionService::class.java
    )

    suspend fun getRequestCallbackStatus(courseId : String) = studentApi.getRequestCallbackStatus(courseId)

    suspend fun getSavedNotes(page : Int, perPage : Int) = studentApi.getSavedModuleNotes(page , perPage , savedNotesProjection())

    /**
     * Passes studentName through unchanged, with an empty default. Every returned target has
     * setCustomProperties called on it first, so callers get targets that are already prepared. An
     * empty target list returns the response as it came.
     */
    suspend fun getStudentTargetsResponse(studentName : String = ""): StudentTargetsResponse{
        val response = studentApi.getStudentTargets(targetsProjection(),studentName)
        for (it in response.studentTargetsData.targets)
            it.setCustomProperties()
        return response
    }

    /**
     * TextUtils.join turns ["12", "34"] into "12,34", so the service receives one query value
     * instead of a list.
     */
    suspend fun fetchSuggestedTargets(suggestedTargetIds : ArrayList<String>)
        = studentApi.getSuggestedTargets(TextUtils.join(",", suggestedTargetIds))

    suspend fun getTargetFamilyDetailsResponse(targetId : String
                                               , isSkillCourse: Boolean = true)
            = studentApi.getTargetFamilyDetails(targetId,isSkillCourse)

    suspend fun getTargetSuperGroup(studentName : String)
        =  studentApi.getTargetSuperGroup(studentName)

    suspend fun getUserModuleNotes(
        entityId : String
    ) = studentApi.getModuleNotes(entityId)

    suspend fun postDownloadCurriculumDownloadEvent(
        downloadCurriculumId : String
        , eventActionName : String = ""
    ) = studentApi.downloadCurriculum(downloadCurriculumId, eventActionName)

    /**
     * The async call is awaited at once, so the request runs on ioDispatcher and the caller
     * suspends until its result is returned. There is no parallelism here.
     */
    suspend fun postRegisterModule(body: RegisterModuleBody) = withContext(ioDispatcher){
        val registerModuleResp = async { studentApi.registerModule(body)}
        registerModuleResp.await()
    }

    suspend fun requestCallback(courseId : String) =
        studentApi.requestCallback(RequestACallBody(courseId))

    /**
     * A null lessonId becomes an empty string, while a null courseId or series is passed on as
     * null. The page name is always "masterClassSeries".
     */
    suspend fun requestCallbackForMasterclass(
        courseId: String?,
        series: String?,
        lessonId: String?,
        source: String,
    )= studentApi.requestCallbackByModel(
        RequestCallbackRequestModel(
            lessonId ?: "",
            courseId,
            RequestCallbackRequestModel.PageInfo(
                seriesId = series,
                page = "masterClassSeries"
            )
        ),
        source
    )

    suspend fun requestCallbackWithCourse(courseId: String , name : String , source : String) =
        studentApi.requestCallbackWithCourse(
            RequestACallWithCourseId(
                courseId,
                name
            ),
            source
        )

    suspend fun addTargets(selectedTargetIds : ArrayList<String>) =
        studentApi.addTargets(TextUtils.join(",", selectedTargetIds))

    /**
     * The entityId is read from the body and also sent as a separate argument, so it must be set
     * on the body before this call.
     */
    suspend fun postModuleNotes(
        body : PostUserModuleNotesBody
    ) =studentApi.postModuleNotes(
        body,
        body.entityId
    )

    suspend fun postReport(
        body : PostReportBody
    ) = studentApi.postEntityReport(
        body
    )

    /**
     * Only the success flag of the response reaches the caller. An exception thrown by the call
     * propagates out of withContext.
     */
    suspend fun unlockUser(phone : String): Boolean = withContext(ioDispatcher) {
        studentApi.unlockUser(phone)
    }.success

    suspend fun uploadModuleNotesImage(
        imgBody: MultipartBody.Part
    ) =
        studentApi.uploadModuleNotesImage(
            imgBody
        )

    suspend fun uploadEntityReportImage(
        imgBody: MultipartBody.Part
    ) =
        studentApi.uploadEntityReportImage(
            imgBody
        )

    /**
     * Mirrors unlockUser: it runs on ioDispatcher and returns only the success flag.
     */
    suspend fun blockUser(phone : String): Boolean = withContext(ioDispatcher) {
        studentApi.blockUser(phone)
    }.success

    suspend fun deleteTargets(targetIds : ArrayList<String>) =
        studentApi.deleteTargets(TextUtils.join(",", targetIds))

    suspend fun getPassDetails() = studentApi.getPassDetails()

    /**
     * Returns null when the response has no data; otherwise it returns the student list that data
     * holds.
     */
    suspend fun getBlockedUsers(): List<Student>?  = withContext(ioDispatcher) {
        studentApi.getBlockedUsers()
    }.data?.studentList

    suspend fun getClassScheduleForSkillCourse(
        entityId: String, startDate : String
        , isSectionChecked : Boolean
        , isBeforeApril : Boolean
    ) =
        studentApi.getClassScheduleForSkillCourse(entityId, startDate, isSectionChecked, isBeforeApril)

    /**
     * The projection is always the fixed string from getDailyScheduleResponseProjection, passed by
     * name, so callers cannot change it.
     */
    suspend fun getDailyClassSchedule(
        moduleId: String, slotId: String
        , startDate : String, isBeforeApril : Boolean
    ) =
        studentApi.getDailyClassSchedule(
            moduleId, slotId, startDate, isBeforeApril
            , projection = getDailyScheduleResponseProjection()
        )

    suspend fun getPageSuggestion()
        = pageSuggestionService.getPageSuggestion()

    suspend fun getPreviousYearPaperTargets(courseId : String)
        = studentApi.getPreviousYearPaperTargets(courseId)


    /**
     * Produces {"studentNotes": {...}} with six fields, each set to 1, and is sent with every
     * getSavedNotes call.
     */
    private fun savedNotesProjection(): String {
        val sb = StringBuilder()
        sb.append("{")
        sb.append("\"studentNotes\": {")
        sb.append("\"parentId\":1, \"entityId\":1, \"className\": 1, \"entityName\": 1 , \"parentType\":1, \"lessonId\":1")
        sb.append("}}")

        return sb.toString()
    }

    /**
     * The closing "}}" ends both the moduleEntities object nested inside classes and the outer
     * object. The earlier "}" after deadline closes classes, so the braces balance.
     */
    private fun getDailyScheduleResponseProjection(): String {
        val sb = StringBuilder()
        sb.append("{")
        sb.append("\"curTime\":1,\"data\":1,\"classes\":{\"_id\":1,\"titles\":1,\"moduleEntities\":{\"_id\":1,\"thumbnail\":1,\"modules\":1,\"isLive\":1,\"isExternal\":1,\"entityName\":1,\"startTime\":1,\"availableFrom\":1,\"endTime\":1,\"instructors\":1,\"type\":1,\"duration\":1,\"availableForDownload\":1,\"chatRoomId\":1,\"oldStartTime\":1,\"qCount\":1,\"qsAdded\":1,\"subjects\":1,\"maxM\":1,\"rscInfo\":1,\"preLaunch\":1,\"stage\":1,\"isLiveCurrently\":1,\"isMajor\":1,\"totalMarks\":1,\"extraDays\":1,\"deadline\":1}")
        sb.append("}}")

        return sb.toString()
    }


    /**
     * Unlike the other projection builders this one is public. It nests entityCount, with its six
     * content counts, inside the targets object and is used by getStudentTargetsResponse.
     */
    fun targetsProjection() : String  {
        val sb = StringBuilder()
        sb.append("{")
        sb.append("\"targets\":{\"id\":1,\"title\":1,\"logo\":1, \"studentImages\":1, \"superGroupInfo\": 1,\"studentCount\":1,\"courseId\":1,\"courseName\":1,")
        sb.append("\"entityCount\":{\"classes\":1,\"liveClass\":1,\"notes\":1,\"quiz\":1,\"test\":1,\"video\":1}")
        sb.append("}}")
        return sb.toString()
    }

}
