/*
 * Drives JallaRixAdapter by hand with one attempted test inside a real activity. It submits the
 * list, creates and binds a holder, and checks the card's title, info line and button label. It
 * then clicks the button and waits until the analysis screen has been started with the test's id.
 */
package app.testseries.live

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JallaRixAdapterTest {

    @Test
    fun attemptedTestCardShowsTheTestAndOpensItsAnalysis() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = JallaRixAdapter(activity)
        // The questionCount of 100 and duration of 60 are the numbers the info line should show as
        // "100 Qs • 60 mins".
        adapter.submitList(listOf(TestSeriesSectionTest(id = "t1", title = "Mock 1", questionCount = 100, duration = 60)))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Mock 1", holder.binding.testTitleText.text.toString())
        assertEquals("100 Qs • 60 mins", holder.binding.testInfoText.text.toString())
        assertEquals("Analysis", holder.binding.startTestButton.text.toString())

        holder.binding.startTestButton.performClick()
        // The adapter emits from an IO coroutine; TBApplication's test-series collector opens the analysis.
        var started: Intent? = null
        // Polls for up to 20 seconds. Each round sleeps 10 ms so the background work can progress,
        // runs what it posted to the main looper, then takes the next recorded start, and the loop
        // stops at the first intent found.
        val deadline = System.currentTimeMillis() + 20_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        // If nothing started before the deadline, started is still null and the !! fails the test
        // here.
        assertEquals(TestAnalysis2Activity::class.java.name, started!!.component?.className)
        assertEquals("t1", started.getStringExtra("key_test_id"))
    }
}
