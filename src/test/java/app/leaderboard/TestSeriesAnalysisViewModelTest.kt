/*
 * Checks that TestSeriesAnalysisViewModel, built through SectionViewModelFactory, still selects a
 * stage tab when the student's stage-wise stats have no entry for that stage. The test series JSON
 * holds stats only for "prelims". The test then calls onTertiaryAction with "mains" and reads the
 * selected stage back from the live data.
 */
package app.leaderboard

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.google.gson.Gson
import factories.SectionViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestSeriesAnalysisViewModelTest {

    /** The leaderboard's stage tab for a stage the student has no stats in yet is selected. */
    @Test
    fun aStageWithNoStatsOfTheStudentCanBeTapped() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = SectionViewModelFactory(app).create(TestSeriesAnalysisViewModel::class.java)
        viewModel.setTestSeries(Gson().fromJson(
            """{"details":{"name":"SSC CGL Mocks"},"studentStats":{"testsAttempted":3,
               "stageWiseStats":[{"stage":"prelims","fullTestAttempted":3}]}}""", TestSeries::class.java))

        viewModel.onTertiaryAction("mains", app)

        assertEquals("mains", viewModel.selectedStageLiveData.value)
    }
}
