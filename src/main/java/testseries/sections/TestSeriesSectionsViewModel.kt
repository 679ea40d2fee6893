/*
 * Backs a test series sections screen. It loads one test series, keeps track of the chosen exam
 * stage, builds the stage summary and stage chip lists, fetches a suggested full test, enrolls or
 * unenrolls the user and logs analytics for stage card and CTA clicks. fetchTestSeriesResponses
 * stores the loaded series in testSeries, and most other methods read it and skip their work while
 * it is null. setSelectedStage keeps the selectedStage LiveData and selectedStageStats in step and
 * can save the choice through the repository. buildStageChips must run before onTertiaryAction,
 * which reuses the chip list it stores.
 */
package testseries.sections

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.leaderboard.AttemptMoreClickListener
import app.leaderboard.Listener
import app.obredex.landing2.SuperCommonRepo
import app.testseries3.SectionRepository
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTestsResponse
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.AttemptMoreFullTestData
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.TestSeriesStageSummaryData
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.models.tests.TestSeriesStageWiseStats
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository
import events.TestSeriesExploreActivityEvent
import helpers.CtaHelper
import kotlinx.coroutines.launch

/**
 * Acts as the listener for stage card actions (primary, secondary, tertiary) and for CTA clicks.
 * Both repositories are supplied from outside.
 */
class TestSeriesSectionsViewModel(
    val testSeriesRepo: TestSeriesRepository,
    val sectionRepo: SectionRepository
) : ViewModel(), Listener, AttemptMoreClickListener {

    /**
     * Used only by increaseSessionCount.
     */
    val sessionCounter = SuperCommonRepo()

    /**
     * Only setSelectedStage assigns this. It stays null until a selected stage matches one of the
     * stage-wise stats, and then analytics send the text "null" for full tests attempted, because
     * toString on a null Int gives "null".
     */
    var selectedStageStats: TestSeriesStageWiseStats? = null
        private set
    val suggestedTests = MutableLiveData<SuggestedTests>()
    /**
     * Starts as "none", the same fallback used elsewhere when no stage is known, so no stage stats
     * match it.
     */
    val selectedStage = MutableLiveData("none")
    val loading = MutableLiveData(false)

    // last exam stage
    val lastExamStage = MutableLiveData<String>()

    // stage of the last clicked stage chip
    val chipSelectedStage = MutableLiveData<String>()

    /**
     * Does nothing useful unless both a selected stage and a test series id exist, since either
     * null makes the response null. The second argument to the repository is always an empty
     * string.
     */
    fun fetchSuggestedTest() {
        viewModelScope.launch {
            val response: SuggestedTestsResponse? = selectedStage.value?.let { stage ->
                testSeries?.details?.id?.let {
                    testSeriesRepo.getSuggestedFullTests(it, "", stage)
                }
            }
            // Prepares the returned test for display: updates its state against the server's
            // curTime, attaches the current series, clears module and subsection, then sets the
            // CTA text and the resumable flag.
            if (response != null) {
                response.suggestedTests
                    .testSeriesSectionTest
                    ?.let {
                        sectionRepo.updateTestState(it, null, response.curTime)
                        testSeries?.let { series -> it.testSeries = series }
                        it.module = ""
                        it.testSubSection = ""
                        CtaHelper.setCtaText(it)
                        it.isResumable = response.suggestedTests.isResumbleTest
                    }
            }

            // Publishes only when the suggested test has a non-empty id. A null response, a
            // missing test or a blank id leaves the previous value in place.
            if (!response?.suggestedTests?.testSeriesSectionTest?.id.isNullOrEmpty()) {
                suggestedTests.postValue(response?.suggestedTests)
            }
        }
    }

    val ctaLoading = MutableLiveData<Boolean>(false)

    private fun trackEvent(
        eventAttributes: TestSeriesExploreActivityEventAttributes,
        context: Context
    ) {
        Analytics.track(TestSeriesExploreActivityEvent(eventAttributes), context)
    }

    /**
     * ctaLoading is set to true and back to false within this synchronous call.
     */
    override fun onCtaClicked(context: Context, ctaText: String) {
        ctaLoading.value = true

        // The event is unlockTest only when ctaText equals the unlock_test string resource; any
        // other text counts as a plain CTA click.
        val event  = if(ctaText == context.getString(com.dornerio.tbapp.base_test_series_module.R.string.unlock_test)){
            TestSeriesExploreActivityEventAttributes.Values.ClickAction.unlockTest()
        } else TestSeriesExploreActivityEventAttributes.Values.ClickAction.ctaClicked()


         testSeries?.let {
             val attributes = TestSeriesExploreActivityEventAttributes(
                 event,
                 it.details.id,
                 it.details.name,
                 TestSeriesExploreActivityEventAttributes.Values.ClickSource.cta(),
                 selectedStageStats?.fullTestAttempted.toString(),
                 selectedStageStats?.stage ?: "none",
                 if (isPremiumUser()) TestSeriesExploreActivityEventAttributes.Values.UserType.premium()
                 else TestSeriesExploreActivityEventAttributes.Values.UserType.free()
             )
             trackEvent(attributes, context)
        }
        ctaLoading.value = false
    }

    /**
     * Selects and saves the stage first, so the fullTestAttempted value logged below comes from
     * the stats for the new stage when one matches.
     */
    override fun onPrimaryAction(examStage: String, context: Context) {
        setSelectedStage(examStage)
        lastExamStage.value = examStage
        testSeries?.let {
            val attributes = TestSeriesExploreActivityEventAttributes(
                TestSeriesExploreActivityEventAttributes.Values.ClickAction.stageSummaryClicked(),
                it.details.id,
                it.details.name,
                TestSeriesExploreActivityEventAttributes.Values.ClickSource.stageCard(),
                selectedStageStats?.fullTestAttempted.toString(),
                examStage,
                if (isPremiumUser()) TestSeriesExploreActivityEventAttributes.Values.UserType.premium()
                else TestSeriesExploreActivityEventAttributes.Values.UserType.free()
            )
            trackEvent(attributes, context)
        }
    }

    /**
     * Selects and saves the stage, raises loading and logs an attempt-more click from the stage
     * card.
     */
    override fun onSecondaryAction(examStage: String, context: Context) {
        setSelectedStage(examStage)
        loading.value = true
        testSeries?.let {
            val attributes = TestSeriesExploreActivityEventAttributes(
                TestSeriesExploreActivityEventAttributes.Values.ClickAction.attemptMoreClicked(),
                it.details.id,
                it.details.name,
                TestSeriesExploreActivityEventAttributes.Values.ClickSource.stageCard(),
                selectedStageStats?.fullTestAttempted.toString(),
                examStage,
                if (isPremiumUser()) TestSeriesExploreActivityEventAttributes.Values.UserType.premium()
                else TestSeriesExploreActivityEventAttributes.Values.UserType.free()
            )
            trackEvent(attributes, context)
        }
    }

    /**
     * Selects the stage, records it as the chip stage, saves it and republishes the chip list with
     * only the matching chip marked selected.
     */
    override fun onTertiaryAction(examStage: String, context: Context) {
        setSelectedStage(examStage)
        chipSelectedStage.value = examStage
        viewModelScope.launch {
            testSeries?.details?.id?.let {
                testSeriesRepo.saveTestSeriesData(it, examStage)
            }
        }
        // examStagesList is lateinit and set only by buildStageChips. If that has not run, this
        // loop throws UninitializedPropertyAccessException.
        for (chip in examStagesList) {
            chip.isSelected = chip.title == examStage
        }
        examStagesResponse.value = RequestResult.Success(examStagesList)
    }

    val testSeriesResponses = MutableLiveData<RequestResult<Any>>()

    private val examStagesResponse = MutableLiveData<RequestResult<Any>>()

    private lateinit var examStagesList: List<TestSeriesAnalysisStagesChip>
    /**
     * Null until fetchTestSeriesResponses succeeds, and it stays unchanged if that call fails.
     */
    var testSeries: TestSeries? = null

    /**
     * Publishes Loading, fetches the series and stores it before choosing the stage, so
     * setSelectedStage can find the matching stats, then publishes Success. Any exception
     * publishes Error instead.
     */
    fun fetchTestSeriesResponses(testSeriesSectionsBundle: TestSeriesSectionsBundle) {
        viewModelScope.launch {
            try {
                testSeriesResponses.value = RequestResult.Loading(Unit)
                val fetchedData: TestSeriesSectionsResponses = testSeriesRepo.getTestSeriesResponses(testSeriesSectionsBundle.testSeriesId)
                testSeries = fetchedData.testSeriesResponse.testSeries

                if (testSeries?.studentStats?.selectedStage.isNullOrEmpty()) {
                    // without a stored stage, fall back to the first stage and save it
                    setSelectedStage(testSeries?.studentStats?.stageWiseStats?.getOrNull(0)?.stage ?: "none")
                } else {
                    // A stage the server already holds is reapplied with saveOnServer false, so it
                    // is not written back.
                    setSelectedStage(testSeries?.studentStats?.selectedStage ?: "none", false)
                }

                this@TestSeriesSectionsViewModel.testSeriesResponses.value = RequestResult.Success(fetchedData)
            } catch (e: Exception) {
                this@TestSeriesSectionsViewModel.testSeriesResponses.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds one entry per stage, keeping each stage's original index. A stage with fewer than 3
     * full tests attempted becomes AttemptMoreFullTestData, otherwise TestSeriesStageSummaryData.
     * The selected stage is moved to the front. Example: A(1), B(5), C(2) with C selected gives
     * [attempt-more C index 2, attempt-more A index 0, summary B index 1]. If no series or stats
     * are loaded, it returns an empty list.
     */
    fun buildStageSummaries(): List<Any> {
        val mutableList = mutableListOf<Any>()
        testSeries?.studentStats?.stageWiseStats?.forEachIndexed { index, stats ->
            if (stats.fullTestAttempted < 3) {
                val data = AttemptMoreFullTestData(
                    stats.stage,
                    stats.fullTestAttempted,
                    index
                )

                if (stats.stage.equals(selectedStage.value)) {
                    mutableList.add(0, data)
                } else {
                    mutableList.add(data)
                }
            } else {

                val data = TestSeriesStageSummaryData(
                    stats.stage,
                    stats.fullTestAttempted,
                    stats.rank,
                    stats.totalStudents,
                    stats.averagePercentile,
                    stats.fullTestsMaxMarks,
                    index,
                    stats.averageScore,
                    stats.maxScore
                )
                if (stats.stage.equals(selectedStage.value)) {
                    mutableList.add(0, data)
                }
                else {
                    mutableList.add(data)
                }

            }
        }
        return mutableList
    }

    /**
     * Makes one chip per stage, marked selected when it equals the current stage, and stores the
     * list for onTertiaryAction.
     */
    fun buildStageChips(): List<TestSeriesAnalysisStagesChip> {
        val list = ArrayList<TestSeriesAnalysisStagesChip>()
        testSeries?.studentStats?.stageWiseStats?.forEach {
            list.add(TestSeriesAnalysisStagesChip(it.stage, it.stage == selectedStage.value))
        }
        examStagesList = list
        return list
    }

    /**
     * Finds the highest fullTestAttempted across stages, starting from 0, so no stats give 0. The
     * result is reported only when details.showAnalysis is true. Example: attempts 2 and 4 give 4
     * with showAnalysis true and 0 with it false or details missing.
     */
    fun getMaxFullTestsAttempted(): Int {
        var max = 0
        testSeries?.studentStats?.stageWiseStats?.forEach {
            if (max < it.fullTestAttempted) {
                max = it.fullTestAttempted
            }
        }
        var popUpShown = testSeries?.details?.let{ it.showAnalysis } ?: false
        return if(popUpShown) max else 0
    }

    val enrollResponses = MutableLiveData<RequestResult<Any>>()

    val unenrollResponses = MutableLiveData<RequestResult<Any>>()

    /**
     * Publishes Success or Error only, with no Loading state first, unlike postEnroll.
     */
    fun unenrollTestSeries(testSeriesId: String) {
        viewModelScope.launch {
            try {
                val responses: UnenrollTestSeriesResponse = testSeriesRepo.getTestSeriesUnenrollResponse(testSeriesId)
                unenrollResponses.value = RequestResult.Success(responses)
            } catch (e: Exception) {
                e.printStackTrace()
                unenrollResponses.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Publishes Loading, then Success with the enroll response, or Error if the call throws.
     */
    fun postEnroll(tsid: String) {
        viewModelScope.launch {
            try {
                enrollResponses.value = RequestResult.Loading(Unit)
                val response: TestSeriesEnrollResponse = testSeriesRepo.postEnrollResponses(tsid)
                enrollResponses.value = RequestResult.Success(response)
            } catch (e: Exception) {
                enrollResponses.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Updates the LiveData at once. In the stats scan the last matching stage wins, and if none
     * matches, selectedStageStats keeps its earlier value. The save runs in a coroutine and only
     * when the series has an id.
     */
    fun setSelectedStage(examStage: String, saveOnServer: Boolean = true) {
        selectedStage.value = examStage
        testSeries?.studentStats?.stageWiseStats?.forEach {
            if (it.stage.equals(examStage)) {
                selectedStageStats = it
            }
        }
        if (saveOnServer) {
            viewModelScope.launch {
                testSeries?.details?.id?.let {
                    testSeriesRepo.saveTestSeriesData(it, examStage)
                }
            }
        }
    }

    /**
     * Delegates to the section repository.
     */
    fun isPremiumUser(): Boolean = sectionRepo.isPremiumUser()

    /**
     * Calls only setTestSeriesBottomCurtainPopupShown on sessionCounter, inside viewModelScope.
     */
    fun increaseSessionCount() {
        viewModelScope.launch {
            sessionCounter.setTestSeriesBottomCurtainPopupShown()
        }
    }
}
