/*
 * Checks that the sections view model orders its stage cards around the selected stage. A test
 * series with two stage entries is parsed from JSON into the model, and "mains" is selected. The
 * cards are then built and inspected. The first card must summarise the selected stage, and the
 * next card must be an attempt-more entry for the other stage, which has fewer full tests
 * attempted.
 */
package testseries.sections

import app.testseries3.SectionRepository
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.AttemptMoreFullTestData
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.TestSeriesStageSummaryData
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestSeriesSectionsViewModelTest {

    @Test
    fun theSelectedStageComesFirstAndStagesUnderThreeFullTestsAskForMore() {
        val viewModel = TestSeriesSectionsViewModel(
            TestSeriesRepository(), SectionRepository(RuntimeEnvironment.getApplication().resources)
        )
        // Only the mains entry carries rank, student count and score fields; prelims has nothing
        // but its attempt count of 1, against 4 for mains.
        viewModel.testSeries = Gson().fromJson(
            """{"details":{"id":"ts1"},"studentStats":{"stageWiseStats":[
                {"stage":"prelims","fullTestAttempted":1},
                {"stage":"mains","fullTestAttempted":4,"rank":12,"totalStudents":900,"averageScore":61.5,"maxScore":200}]}}""",
            TestSeries::class.java
        )
        // The stage must be selected before buildStageSummaries runs, because the order of the
        // cards and selectedStageStats both follow this choice.
        viewModel.setSelectedStage("mains", saveOnServer = false)

        val cards = viewModel.buildStageSummaries()

        val summary = cards[0] as TestSeriesStageSummaryData
        assertEquals("mains", summary.stage)
        // The JSON "rank" of 12 for mains comes back as allIndiaRank on the summary card.
        assertEquals(12, summary.allIndiaRank)
        // Mains is second in the JSON list, yet it gets stage number 1 as the selected stage.
        assertEquals(1, summary.stageNo)
        // Prelims, with one attempt, becomes AttemptMoreFullTestData built from "prelims", 1 and
        // 0, and data-class equality compares all three values.
        assertEquals(AttemptMoreFullTestData("prelims", 1, 0), cards[1])
        // The selected stats are the mains entry, whose fullTestAttempted is 4.
        assertEquals(4, viewModel.selectedStageStats?.fullTestAttempted)
    }
}
