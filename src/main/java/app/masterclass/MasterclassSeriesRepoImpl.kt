/*
 * Implements the masterclass series repository by passing each request to one of two Retrofit
 * service interfaces and returning the parsed result. Most read calls switch to the dispatcher
 * from getIoDispatcher with withContext. The group-tag update, goal enrolment and series join go
 * through safeAsync and are awaited at once. A few calls also use AppPrefs: the stored user ID
 * feeds the banner request, and a group tag can be written or read locally.
 */
package app.masterclass

import app.masterclass.domain.MasterclassSeriesRepository

import app.prefs.AppPrefs
import app.network.api.MasterclassApi
import app.network.api.MasterclassApi2

import app.ui.util.CommonUtils

import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo.TagInfoResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassJoinSeriesReqModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassSeriesJoinResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.enrollGoal.MasterclassEnrollGoalResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.postSelectedGroupTag.MasterclassSelectedGroupTagResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupsResponse
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.network.BaseRepository

import kotlinx.coroutines.withContext

import okhttp3.RequestBody

import retrofit2.Response

class MasterclassSeriesRepoImpl:
    BaseRepository(), MasterclassSeriesRepository {

    /**
     * Both services are created from getRetrofit() when the repository is built. landingService
     * serves the MasterclassApi2 endpoints and commonService the MasterclassApi ones, so each
     * method must call the interface that declares its endpoint.
     */
    private val landingService = getRetrofit().create(MasterclassApi2::class.java)
    private val commonService = getRetrofit().create(MasterclassApi::class.java)

    companion object {}

    override suspend fun getMasterclassLessonByMcSeriesId(
        mcSeriesId: String,
        isFreeSeries: Boolean,
        page: Int,
        limit: Int
    ): MasterclassSeriesLessonResponse {
        // isFreeSeries is sent as isRecent, so a free series asks for recent lessons. Any
        // exception from the call reaches the caller unchanged.
        return withContext(getIoDispatcher()) {
            // page is the number of lessons to skip and limit the size of the page.
            commonService.getMasterclassLessonsBySeriesId(
                mcSeriesId,
                isRecent = isFreeSeries,
                skip = page,
                limit = limit
            )
        }
    }

    /**
     * Renames the repository's arguments for the API: sortBy becomes lessonType, materialTypeVal
     * becomes purchaseType, size becomes nextNLesson and offset becomes skip.
     */
    override suspend fun getMasterclassLessons(
        classId: String,
        mcSeriesId: String,
        subjectId: String,
        groupTagId: String,
        sortBy: String?,
        size: Int?,
        materialTypeVal: String,
        pageVal: Int,
        offset: Int?
    ): MasterclassLessonsResponse = withContext(getIoDispatcher()) {
        // Arguments follow the API method's order: group tag, goal, the two dates, then the lesson
        // type, the purchase type, the number of lessons and the number to skip.
        landingService.getAllLessonsByGroupTagAndBetweenTwoDates(
            classId,
            mcSeriesId,
            subjectId,
            groupTagId,
            lessonType = sortBy,
            purchaseType = materialTypeVal,
            nextNLesson = size,
            skip = offset
        )
    }

    override suspend fun postSelectedGroupTagId(groupTagId: String): MasterclassSelectedGroupTagResponse {
        // await suspends the caller until the safeAsync call finishes, so the server's answer to
        // the tag update is returned directly.
        return safeAsync {
            commonService.updateGroupTag(groupTagId)
        }.await()
    }

    suspend fun setSelectedGroupTagIdInSharedPref(groupTagId: String) {
        // Only changes the locally stored tag. postSelectedGroupTagId is the separate call that
        // tells the server.
        withContext(getIoDispatcher()) {
            AppPrefs.setMasterclassGroupTagId(groupTagId)
        }
    }

    override suspend fun enrollInGoal(goalId: String): MasterclassEnrollGoalResponse {
        return safeAsync {
            // goalId is sent under the API's gid name.
            landingService.postSelectedGoal(gid = goalId)
        }.await()
    }

    override suspend fun getMasterclassGroups(isLive: Boolean): MasterclassDashboardGroupsResponse {
        return withContext(getIoDispatcher()) {
            commonService.getMasterclassGroups(isLive)
        }
    }

    /**
     * Not suspending, so the preference is read on whatever thread calls it.
     */
    fun getSelectedGroupTagId(): String {
        return AppPrefs.getSelectedGroupTagIDForMasterclass()
    }

    /**
     * The raw Retrofit Response is returned, so an HTTP error status does not throw here. Callers
     * must check isSuccessful and the body themselves.
     */
    override suspend fun getGroupingTagInfo(groupTagId: String): Response<TagInfoResponse> {
        return withContext(getIoDispatcher()) {
            commonService.getTagInfo(groupTagId)
        }
    }

    override suspend fun joinUnjoinMasterclassSeries(
        seriesId: String,
        isJoin: Boolean,
        isReminderOptionChecked: Boolean
    ): MasterclassSeriesJoinResponse {
        // The second flag is always the negation of the first. Joining with the reminder set
        // builds (true, false, true), and unjoining without it builds (false, true, false).
        val model = MasterclassJoinSeriesReqModel(
            isJoin,
            !isJoin,
            isReminderOptionChecked
        )
        return safeAsync {
            commonService.joinMasterclassSeries(seriesId, model)
        }.await()
    }

    override suspend fun remindMe(masterclassSeriesId: String, subscription: String): RemindMeModel {
        val payload: RequestBody = CommonUtils.toRequestBody(CommonUtils.buildMasterclassParams(masterclassSeriesId, subscription))
        // Unlike the other calls, this one runs in the caller's coroutine context, with no
        // dispatcher switch and no safeAsync.
        return landingService.createReminder(payload)
    }

    override suspend fun getAppBanners(appBannerType: String): Response<AppBannerData> {
        return withContext(getIoDispatcher()) {
            val sid = AppPrefs.getUserId()

            // The banner endpoint gets a full URL, a fixed page of "masterclass", and the caller's
            // appBannerType as groupTag. The user ID read above is sent as sid.
            return@withContext landingService.getAppBanners(
                url = "https://banners.example/app/banners/",
                sid = sid,
                page = "masterclass",
                groupTag = appBannerType
            )
        }
    }
}
