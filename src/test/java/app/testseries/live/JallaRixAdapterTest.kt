package app.testseries.live

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.testseries3.BaseTestSeriesModule
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JallaRixAdapterTest {

    @Test
    fun attemptedTestCardShowsTheTestAndOpensItsAnalysis() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = JallaRixAdapter(activity)
        adapter.submitList(listOf(TestSeriesSectionTest(id = "t1", title = "Mock 1", questionCount = 100, duration = 60)))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Mock 1", holder.binding.testTitleText.text.toString())
        assertEquals("100 Qs • 60 mins", holder.binding.testInfoText.text.toString())
        assertEquals("Analysis", holder.binding.startTestButton.text.toString())

        holder.binding.startTestButton.performClick()
        val (_, testId, target) = runBlocking { withTimeout(2000) { BaseTestSeriesModule.triples.receive() } }
        assertEquals("t1", testId)
        assertEquals(BaseTestSeriesModule.NavigationTarget.START_TEST_ANALYSIS_ACTIVITY, target)
    }
}
