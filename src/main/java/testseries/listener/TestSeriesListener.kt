/*
 * Callback through which a screen receives the test series the user picks.
 */
package testseries.listener

import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries

interface TestSeriesListener {
    fun onTestSeriesSelected(testSeries: TestSeries)
}
