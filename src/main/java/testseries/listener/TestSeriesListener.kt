package testseries.listener

import com.dornerio.tbapp.models.zalroRio.testPassSpecificSeries.TestSeries

/**
 * Callback that tells the host which TestSeries the user picked.
 */
interface TestSeriesListener {
    fun onTestSeriesSelected(testSeries: TestSeries)
}
