/*
 * Declares the suspend calls behind the masterclass screens: a series' lessons page by page, a
 * landing page's lessons filtered by class, subject, group tag and material type, choosing and
 * reading a group tag, enrolling in a goal, the dashboard's groups, joining or leaving a series,
 * reminders and app banners. Each call suspends, so callers run it inside a coroutine.
 */
package app.masterclass.domain

import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo.TagInfoResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassSeriesJoinResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.enrollGoal.MasterclassEnrollGoalResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.postSelectedGroupTag.MasterclassSelectedGroupTagResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupsResponse
import com.dornerio.tbapp.models.misc.AppBannerData

import retrofit2.Response

/** The masterclass calls that the use cases make (implemented by MasterclassSeriesRepoImpl). */
interface MasterclassSeriesRepository {

    /**
     * Pages through one series' lessons, with page and limit setting the window; isFreeSeries
     * tells the implementation which kind of series it is asking about.
     */
    suspend fun getMasterclassLessonByMcSeriesId(
        mcSeriesId: String,
        isFreeSeries: Boolean,
        page: Int,
        limit: Int
    ): MasterclassSeriesLessonResponse

    /**
     * sortBy, size and offset are nullable, so a caller may pass null for them; every other filter
     * must be given.
     */
    suspend fun getMasterclassLessons(
        classId: String,
        mcSeriesId: String,
        subjectId: String,
        groupTagId: String,
        sortBy: String?,
        size: Int?,
        materialTypeVal: String,
        pageVal: Int,
        offset: Int?
    ): MasterclassLessonsResponse

    suspend fun postSelectedGroupTagId(groupTagId: String): MasterclassSelectedGroupTagResponse

    suspend fun enrollInGoal(goalId: String): MasterclassEnrollGoalResponse

    suspend fun getMasterclassGroups(isLive: Boolean): MasterclassDashboardGroupsResponse

    /**
     * Unlike most calls, this returns the Retrofit Response, so the caller checks the status code
     * and a body that may be null.
     */
    suspend fun getGroupingTagInfo(groupTagId: String): Response<TagInfoResponse>

    /**
     * isJoin picks joining or leaving, and the reminder choice travels with the same request.
     */
    suspend fun joinUnjoinMasterclassSeries(
        seriesId: String,
        isJoin: Boolean,
        isReminderOptionChecked: Boolean
    ): MasterclassSeriesJoinResponse

    suspend fun remindMe(masterclassSeriesId: String, subscription: String): RemindMeModel

    /**
     * Also returns the raw Response, with the status and a possibly null body left to the caller.
     */
    suspend fun getAppBanners(appBannerType: String): Response<AppBannerData>
}
