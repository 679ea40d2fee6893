/*
 * Loads exam page data and goal popup data from two Retrofit services on the IO dispatcher and
 * reshapes the responses for callers. getUpdatesAndInfo runs the page-info and recent-updates
 * requests concurrently, then applyLatestUpdates merges the updates into the page-info data and
 * fills in each stage's display date range. getNorveRaPopupDetails first resolves a primary goal
 * id, then loads subscriptions and goal properties for it, and returns null on any failure.
 * setMSPConstants posts the chosen goal and stores it in AppPrefs only if that post does not
 * throw.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ExamInfoApi
import app.network.api.JalvoZaApi
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoResponse
import com.dornerio.tbapp.models.ralneRa.recentUpdates.LatestExamUpdatesResponse
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.prefs.AppPrefs
import download3.DateFormatter

class ExamInfoAndUpdatesRepo : BaseRepository() {
    val examService: ExamInfoApi = retrofit.create(ExamInfoApi::class.java)
    private val superCommonService = retrofit.create(JalvoZaApi::class.java)

    suspend fun getNorveRaPopupDetails(goalId: String): NorveRaPopupData? =
        withContext(ioDispatcher) {
            try {
                // Starts from the stored primary goal id; a non-empty pitch-map entry for goalId
                // replaces it, while an empty goalId, missing entry or empty entry keeps the
                // stored value.
                var primaryGoalId = AppPrefs.getNorveRaPrimaryGoalId()
                if (goalId.isNotEmpty()) {
                    val pitchResponse = superCommonService.getPitchMapping(
                        targetIds = goalId,
                        projection = pitchMapQuery()
                    )
                    pitchResponse.data.pitchMap.targetGoalMap[goalId]?.let {
                        if (it.isNotEmpty()) {
                            primaryGoalId = it
                        }
                    }
                }
                // Without a primary goal id the method returns null before making the subscription
                // or goal page requests.
                if (primaryGoalId.isNullOrEmpty())
                    null
                else {
                    // get user Subscriptions
                    val goalSubscriptionPageRepo = GoalSubscriptionPageRepo()
                    // The subscription request is awaited immediately, so it finishes before the
                    // goal page request starts and the two never overlap.
                    val grandfatheringDeferred = safeAsync {
                        goalSubscriptionPageRepo.getGoalSubscriptions(
                            primaryGoalId,
                            isRenewal = true
                        )
                    }
                    val grandfatheringResponse = grandfatheringDeferred.await()
                    val grandfatherState =
                        DateFormatter.getSubscriptionType(grandfatheringResponse)

                    // The projection limits the goal response to title, heading, pitchTitle and
                    // the pitch count, heading and icon.
                    val norveRaPopUpResponse = superCommonService.getGoalPageData(
                        goalId = primaryGoalId,
                        projection = "{\"goal\":{\"properties\":{\"title\":1,\"heading\":1,\"pitchTitle\":1,\"pitch\":{\"count\":1,\"heading\":1,\"icon\":1}}}}"
                    )
                    val channelResponseList =
                        norveRaPopUpResponse.data.goal.goalProperties
                    val isJalvoZa = DateFormatter.isJalvoZa(primaryGoalId)
                    NorveRaPopupData(
                        primaryGoalId,
                        channelResponseList,
                        isJalvoZa,
                        grandfatherState
                    )
                }
            } catch (e: Exception) {
                // Any exception from the requests or from navigating their response fields is
                // printed and becomes a null result.
                e.printStackTrace()
                null
            }
        }

    /**
     * If either request throws, withContext cancels the other one and rethrows, because this
     * method has no catch.
     */
    suspend fun getUpdatesAndInfo(examId: String): ExamUpdateAndInfoData {
        val testSeriesQuery = targetInfoQuery()
        val latestUpdatesQuery = childPagesQuery()
        return withContext(ioDispatcher) {
            val pageInfoAsync = async {
                examService.getPageInfo(
                    targetId = examId,
                    projection = testSeriesQuery
                )
            }
            val latestUpdatesAsync = async {
                examService.getRecentUpdates(
                    targetId = examId,
                    projection = latestUpdatesQuery
                )
            }
            applyLatestUpdates(pageInfoAsync.await(), latestUpdatesAsync.await())
        }
    }

    private fun applyLatestUpdates(
        pageInfo: ExamUpdateAndInfoResponse,
        latestUpdates: LatestExamUpdatesResponse
    ): ExamUpdateAndInfoData {
        // Mutates the page-info data in place, so the returned object is the same instance that
        // arrived in pageInfo.
        pageInfo.data.latestExamUpdates = latestUpdates.data.childPages
        // Date Format
        pageInfo.data.targetInfo.stages?.forEach { stage ->
            val startDate =
                stage.events?.get(0)?.dates?.get(0)?.from
            val endDate =
                stage.events?.get(0)?.dates?.get(0)?.to
            if (startDate != null && endDate != null) {
                stage.dateToShow =
                    DateUtils3.formatDate(DateUtils3.parseDate(startDate), "dd MMM").plus(" - ")
                        .plus(
                            DateUtils3.formatDate(
                                DateUtils3.parseDate(
                                    endDate
                                ), "dd MMM, yyyy"
                            )
                        )
            }
        }
        return pageInfo.data
    }

    suspend fun getImportantLinksDescription(examId: String, pageSlug: String): ChildPage {
        val query = importantLinksQuery()

        return withContext(ioDispatcher) {
            // The request runs on the IO dispatcher, and childPage is unwrapped after execution
            // returns to the caller's context.
            examService.getChildPage(examId, pageSlug, query)
        }.data.childPage
    }

    /**
     * Each projection is a JSON object that marks requested fields with 1; this one asks only for
     * url, updatedOn and meta of each child page.
     */
    private fun childPagesQuery() = """{
  "childPages":{
    "url":1,
    "updatedOn":1,
    "meta":1
  }
}"""

    /**
     * Shared by getUpdatesAndInfo and isParentValid, so changing it alters both responses.
     */
    private fun targetInfoQuery() = """{
  "target": {
    "slug":1,
    "properties": {
      "title": 1
    },
    "pageProperties": {
      "infoChildPageMapping": 1
    }
  },
  "targetInfo": 1,
  "childPages": 1
}"""

    private fun importantLinksQuery() = """{
  "childPage":{
    "heading":1,
    "parentPageUrl":1,
    "subHeading":1,
    "description":{
      "value":1
    }
  }
}"""

    private fun pitchMapQuery() =
        """{"pitchMap":{"targetGoalMap":1}}"""

    suspend fun isParentValid(examId: String): Deferred<ExamUpdateAndInfoResponse?> =
        withContext(ioDispatcher) {
            // withContext waits for its child coroutines, so the returned Deferred has already
            // completed, and awaiting it yields either the response or null if the request failed.
            async {
                try {
                    examService.getPageInfo(
                        targetId = examId,
                        projection = targetInfoQuery()
                    )
                } catch (e: Exception) {
                    null
                }
            }
        }

    suspend fun setMSPConstants(goalId:String) {
        withContext(ioDispatcher){

            try {
                val updatePreSelectedGoalResponse = superCommonService.postSelectedGoal(
                    gid = goalId,
                    activity = "currentActiveGoal"
                )

                // Reached only when postSelectedGoal returns normally; on an exception neither
                // preference is written.
                AppPrefs.setSelectedGoalId(goalId)
                AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
