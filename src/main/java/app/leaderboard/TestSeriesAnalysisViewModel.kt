/*
 * Loads test series analysis, stage chips and leaderboard data through the two repositories and
 * publishes each on its own LiveData as RequestResult: Loading first, then Success or Error. The
 * analysis and stage fetches store the returned TestSeries in shared state, which the click
 * handlers, analytics events and the leaderboard fetch then read. The leaderboard fetch needs that
 * stored series and skips the request without it, so a stage or analysis fetch has to finish
 * first. The stage callbacks update the selected stage, save it through the repository and pass it
 * to later analysis requests.
 */
package app.leaderboard

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.testseries3.SectionRepository
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.tests.TestSeriesStageWiseStats
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository
import en.TestSeriesExploreEvent
import kotlinx.coroutines.launch
import testseries.sections.SectionActions

class TestSeriesAnalysisViewModel(
    val testSeriesRepo: TestSeriesRepository,
    private val sectionRepo: SectionRepository,
) :
    ViewModel(), Listener, AttemptMoreClickListener, NorveRaClickListener, SectionActions {

    /**
     * Assigned only by setSelectedStage when a stage stat matches the given stage. Reading it
     * before it is set throws.
     */
    lateinit var selectedStageData: TestSeriesStageWiseStats
    public val analysisLiveData = MutableLiveData<RequestResult<Any>>()
    private val leaderboardPlaceholderLiveData = MutableLiveData<RequestResult<Any>>()
    public val leaderboardLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Shared by every handler; whichever fetch finishes last overwrites it.
     */
    private var testSeries: TestSeries? = null
    /**
     * Stays empty until a stage or leaderboard fetch sets it, and it is what the screen-view and
     * stage-tap events report as the id.
     */
    private var tsId = ""
    public val stagesSectionLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Reused across fetches by clearing and refilling it, so the list handed to both stage
     * LiveData is this same instance.
     */
    private val analysisStages: MutableList<TestSeriesAnalysisStagesChip> =
        ArrayList<TestSeriesAnalysisStagesChip>()
    private val stagesLiveData = MutableLiveData<RequestResult<Any>>()
    fun getAnalysisStagesLiveData() = stagesLiveData
    /**
     * Returns the highest fullTestAttempted over all stages, or 0 when the series or its stats are
     * null; stages with 2, 5 and 3 give 5.
     */
    private fun getMaxFullTestAttempted(): Int {
        var maxFullTestAttempted = 0
        testSeries?.studentStats?.stageWiseStats?.forEach {
            if (maxFullTestAttempted < it.fullTestAttempted)
                maxFullTestAttempted = it.fullTestAttempted
        }
        return maxFullTestAttempted
    }

    /**
     * Starts as "none", and that value is sent as the stage to the analysis request until a stage
     * is chosen.
     */
    val selectedStageLiveData = MutableLiveData<String>("none")
    private val ctaUnlockedLiveData = MutableLiveData<Boolean>(false)
    private val examStageLiveData = MutableLiveData<String>()
    private val ctaShownLiveData = MutableLiveData<Boolean>(false)
    val stageTitleLiveData = MutableLiveData<String>()
    fun fetchAnalysisData(testSeriesSectionsBundle: TestSeriesSectionsBundle) {
        viewModelScope.launch {
            try {
                analysisLiveData.value = RequestResult.Loading(Unit)
                val response =
                    testSeriesRepo.getTestSeriesAnalysisData(
                        testSeriesSectionsBundle.testSeriesId,
                        selectedStageLiveData.value
                    )

                // Storing the series before posting Success means observers can already read it
                // through getTestSeries.
                setTestSeries(response.testSeriesData.testSeries)
                analysisLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                analysisLiveData.value = RequestResult.Error(e)
                e.printStackTrace()
            }

        }
    }

    override fun onUnlockCtaClicked(context: Context, ctaText: String) {
        ctaShownLiveData.value = true
    }

    override fun onCtaClicked(context: Context, ctaText: String) {
        // The action comes from comparing the CTA text with the unlock_test string, so any other
        // text, such as a translated label that differs, is reported as view plans.
        val action = if (ctaText == context.getString(R.string.unlock_test)) {
            TestSeriesExploreActivityEventAttributes.Events.Action.unlock()
        } else {
            TestSeriesExploreActivityEventAttributes.Events.Action.viewPlans()
        }
        var fullTestAttempted = 0
        var stage: String? = null
        // Looks for the stat whose stage equals the stats' selectedStage; if several match, the
        // last one wins, and no match leaves 0 and the "none" fallback below.
        testSeries?.studentStats?.let {
            it?.stageWiseStats?.let { stages ->
                stages.forEach { stat ->
                    if (stat.stage == it.selectedStage) {
                        fullTestAttempted = stat.fullTestAttempted
                        stage = stat.stage
                    }
                }
            }

        }

        // With no stored series no event is built and nothing is sent.
        val events = testSeries?.let {
            TestSeriesExploreActivityEventAttributes(
                action,
                it.details.id,
                it.details.name,
                TestSeriesExploreActivityEventAttributes.Events.Platform.app(),
                fullTestAttempted.toString(),
                stage ?: "none",
                if (this.isPremiumUser()) TestSeriesExploreActivityEventAttributes.Events.Premium.premium() else TestSeriesExploreActivityEventAttributes.Events.Premium.free()
            )
        }
        events?.let { sendAnalyticsEvent(it, context) }
    }

    private fun sendAnalyticsEvent(
        events: TestSeriesExploreActivityEventAttributes,
        context: Context
    ) {
        Analytics.sendEvent(TestSeriesExploreEvent(events), context)
    }

    /**
     * The LiveData changes right away, even when no stat matches.
     */
    fun setSelectedStage(examStage: String) {
        selectedStageLiveData.value = examStage

        testSeries?.studentStats?.let { stats ->
            stats.stageWiseStats?.forEach { stat ->
                if (stat.stage.equals(examStage))
                    // Only a matching stat is assigned, the last one if several match; otherwise
                    // the earlier value stays or the property stays unset.
                    selectedStageData = stat
            }
        }
        // Saving runs in a coroutine and only when the stored series has a non-null details id.
        viewModelScope.launch {
            val tsId = testSeries?.details?.id
            if (testSeries != null && testSeries?.details != null && tsId != null) {
                testSeriesRepo.saveTestSeriesData(tsId, examStage)
            }
        }
    }

    public fun setTestSeries(t: TestSeries?) {
        testSeries = t
    }

    public fun getTestSeries(): TestSeries? {
        return testSeries
    }

    override fun onPrimaryAction(examStage: String, context: Context) {
        setSelectedStage(examStage)
        // Unlike the other actions, this one also records the stage in examStageLiveData.
        examStageLiveData.value = examStage
    }

    override fun trackScreenView(context: Context) {
        val events: TestSeriesExploreActivityEventAttributes =
            TestSeriesExploreActivityEventAttributes(
                TestSeriesExploreActivityEventAttributes.Events.Action.screenView(),
                tsId,
                testSeries?.details?.name,
                TestSeriesExploreActivityEventAttributes.Events.Platform.app(),
                getMaxFullTestAttempted().toString(),
                selectedStageLiveData.value.toString(),
                if (isPremiumUser()) TestSeriesExploreActivityEventAttributes.Events.Premium.premium() else TestSeriesExploreActivityEventAttributes.Events.Premium.free()
            )
        Analytics.sendEvent(TestSeriesExploreEvent(events), context)

    }

    override fun onSecondaryAction(examStage: String, context: Context) {
        setSelectedStage(examStage)
        // Marks the CTA as unlocked after selecting the stage.
        ctaUnlockedLiveData.value = true
    }

    override fun onTertiaryAction(examStage: String, context: Context) {
        setSelectedStage(examStage)
        // Only chips whose title equals the stage are selected; all others are cleared, and both
        // stage LiveData receive the updated list.
        analysisStages.forEach {
            it.selected = it.title == examStage
        }
        stagesSectionLiveData.value = RequestResult.Success(analysisStages)
        stagesLiveData.value = RequestResult.Success(analysisStages)

        val events: TestSeriesExploreActivityEventAttributes =
            TestSeriesExploreActivityEventAttributes(
                TestSeriesExploreActivityEventAttributes.Events.Action.stageTap(),
                tsId,
                testSeries?.details?.name,
                TestSeriesExploreActivityEventAttributes.Events.Platform.app(),
                (testSeries?.studentStats?.stageWiseStats?.lastOrNull { it.stage == examStage }?.fullTestAttempted ?: 0).toString(),
                examStage,
                if (isPremiumUser()) TestSeriesExploreActivityEventAttributes.Events.Premium.premium() else TestSeriesExploreActivityEventAttributes.Events.Premium.free()
            )
        Analytics.sendEvent(TestSeriesExploreEvent(events), context)
    }

    /**
     * <b>Fetches filter stages</b>
     */
    fun fetchAnalysisStages(tsId: String) {
        // Kept for the analytics events sent by later handlers.
        this.tsId = tsId
        viewModelScope.launch {
            try {
                stagesLiveData.value = RequestResult.Loading("loading")
                val result = testSeriesRepo.getTestSeriesResponses(tsId)
                // Stored before the chips are built so later handlers see the same series.
                setTestSeries(result.testSeriesResponse.testSeries)
                val finalData: MutableList<TestSeriesAnalysisStagesChip> =
                    testSeriesRepo.getTestSeriesStudentStats(result)
                analysisStages.clear()
                analysisStages.addAll(finalData)
                // Posts the new list; analysisStages holds a copy of its items for later selection
                // changes.
                stagesLiveData.value = RequestResult.Success(finalData)
            } catch (e: Exception) {
                stagesLiveData.value = RequestResult.Error(e)

            }

        }
    }

    fun isPremiumUser(): Boolean {
        return sectionRepo.isPremiumUser()
    }

    /**
     * The caller supplies the stage and attempt count, which go to the repository together with
     * the stored series.
     */
    fun fetchLeaderboardData(tsId: String, examStage: String, fullTestAttempted: Int) {
        // Passed to the repository to enrich each test with the user's submission data
        val func = sectionRepo::addPropertiesToTest

        this.tsId = tsId
        viewModelScope.launch {
            try {
                leaderboardLiveData.value = RequestResult.Loading("loading")
                // Without a stored series the coroutine ends after Loading, and no Success or
                // Error follows.
                val finalData = testSeries?.let {
                    testSeriesRepo.getLeaderBoardDataByStageName(
                        tsId, examStage,
                        fullTestAttempted, it, func
                    )
                } ?: return@launch
                leaderboardLiveData.value = RequestResult.Success(finalData)
            } catch (e: Exception) {
                // Any failure from the repository, including from the enrichment function, is
                // reported as Error.
                leaderboardLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Does the same work as fetchAnalysisStages but reports to stagesSectionLiveData, so the two
     * screens observe separate states over one shared chip list.
     */
    fun fetchStages(tsId: String) {
        this.tsId = tsId
        viewModelScope.launch {
            try {
                stagesSectionLiveData.value = RequestResult.Loading("loading")

                val result = testSeriesRepo.getTestSeriesResponses(tsId)

                setTestSeries(result.testSeriesResponse.testSeries)

                val finalData = testSeriesRepo.getTestSeriesStudentStats(result)
                analysisStages.clear()
                analysisStages.addAll(finalData)
                stagesSectionLiveData.value = RequestResult.Success(finalData)
            } catch (e: Exception) {
                stagesSectionLiveData.value = RequestResult.Error(e)

            }
        }
    }
}
