/*
 * Loads and filters a goal's landing page data through the repository and publishes each result or
 * error to observable holders. fetchPageData resolves the course language from a per-goal cache,
 * requests the page, stores it and resets answered questions and overview state before posting
 * success. filterClicked and filterOverview hand the stored landing or overview response to
 * repository filter calls chosen by component id, then publish the new item list. They therefore
 * depend on an earlier load having stored a response.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.RequestResult
import app.prefs.CourseLanguageCache
import repository.Repository

class SyriLinSharedViewModel(private val repository: Repository) {

    private suspend fun fetchPageData(
            goalId: String,
            components: List<UIComponent>,
            refresh: Boolean
    ) {
        try {
            var cacheCourseLanguage = CourseLanguageCache.get(goalId)
            // The cached value is replaced when it is missing, or when its id is empty and its
            // language differs from a default DalteViaLanguage's language. The replacement is
            // labelled "Course Language".
            if (cacheCourseLanguage == null || (cacheCourseLanguage.id.isEmpty() && cacheCourseLanguage.language != DalteViaLanguage().language)) {
                cacheCourseLanguage = DalteViaLanguage(language = "Course Language")
            }
            // The !! cannot throw, because a null value was replaced just above.
            dalteViaLanguage = cacheCourseLanguage!!
            val landingResponse = repository.getPageData(
                    goalId, components, dalteViaLanguage, refresh
            )
            setLandingResponse(landingResponse)
            // Cleared on each new page response, so answers and overview state from an earlier
            // load are not kept alongside the new data.
            answeredQuestionIds.clear()
            setOverviewLoaded(false)
            setOverviewResponse(null)
            // postValue queues the success, while the error path assigns value directly, which
            // LiveData allows only on the main thread.
            retryResultLiveData.postValue(RequestResult.Success(landingResponse))

        } catch (e: Exception) {
            retryResultLiveData.value = RequestResult.Error(e)
        }
    }

    private suspend fun filterClicked(componentId: String, filterGrp: TagStats, filterTagName: String) {
        try {
            // Component ids other than "master_series" and "classes" match no branch, so nothing
            // is published.
            when (componentId) {
                "master_series" -> {
                    // A null landingResponse throws here and the catch publishes it as an error
                    // result.
                    val responseHolder = repository.onMasterSeriesFilterClicked(
                        responseMaster = landingResponse!!,
                        tagStats = filterGrp
                    )
                    // The master series result goes only to the refresh holder and, unlike the
                    // classes branch, is not stored as landingResponse.
                    landingResponseRefreshLiveData.value = responseHolder
                }
                "classes" -> {
                    val responseHolder = repository.onClassesFilterClicked(
                        responseMaster = landingResponse!!,
                        tagStats = filterGrp,
                        goalId = goalId,
                        filterTagName = filterTagName
                    )
                    setLandingResponse(responseHolder)
                    // A mutable copy of the filtered items is published.
                    courseLanguageResultLiveData.value = RequestResult.Success(responseHolder.itemsList.toMutableList())
                }
            }
        } catch (e: Exception) {
            courseLanguageResultLiveData.value = RequestResult.Error(e)
        }
    }

    private suspend fun filterOverview(componentId: String, filterGrp: TagStats, filterTagName: String) {
        try {
            // Only "classes" is handled; any other id leaves the overview unchanged and publishes
            // nothing.
            when (componentId) {
                "classes" -> {
                    // A null overviewResponse throws and is published as an error, as in filterClicked.
                    val responseHolder = repository.onClassesFilterClickedForOverview(
                        responseMaster = overviewResponse!!,
                        tagStats = filterGrp,
                        goalId = goalId,
                        filterTagName = filterTagName
                    )
                    // Stored so the next overview filter starts from this filtered result.
                    setOverviewResponse(responseHolder)
                    courseLanguageOverviewLiveData.value = RequestResult.Success(responseHolder.itemsList.toMutableList())
                }
            }
        } catch (e: Exception) {
            courseLanguageOverviewLiveData.value = RequestResult.Error(e)
        }
    }

}
