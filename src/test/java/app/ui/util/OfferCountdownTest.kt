/*
 * Checks OfferCountdown on a plain TextView with an explicit current time. It first shows the time
 * left, then the offer_ended string once the looper clock passes the end.
 */
package app.ui.util

import android.os.Looper
import android.widget.TextView
import com.dornerio.tbapp.R
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferCountdownTest {

    @Test
    fun countdownShowsTimeLeftThenTheOfferEndedText() {
        val context = RuntimeEnvironment.getApplication()
        val textView = TextView(context)
        val now = Date(1_000_000L)
        // The end is 3,725,000 ms after now, which is 1 h 2 min 5 s and so reads 01:02:05.
        OfferCountdown().startCountdown(textView, Date(now.time + 3_725_000L), now)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(" 01:02:05 Left, Hurry up", textView.text.toString())

        // Advancing 3,726,000 ms lands one second past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_726_000L))
        assertEquals(context.getString(R.string.offer_ended), textView.text.toString())
    }
}
