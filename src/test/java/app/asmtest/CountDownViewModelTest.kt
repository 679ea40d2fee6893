/*
 * Exercises CountDownViewModel's timers on Robolectric's paused main looper, whose clock advances
 * only through idle and idleFor. The first test starts a countdown with 90 seconds left out of a
 * 600-second total, checks the text, progress and finish, then runs the clock past the end. The
 * second test checks that a zero total finishes at once, and that zero remaining time starts
 * nothing and clears the timing fields.
 */
package app.asmtest

import android.os.Looper
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountDownViewModelTest {

    @Test
    fun countdownShowsTimeAndProgressThenFinishes() {
        val model = CountDownViewModel()
        model.start2(90, 600, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("00:01:30", model.timerText.value)
        // 85 equals (600 − 90) × 100 / 600, the share of the total already used when 90 seconds
        // remain.
        assertEquals(85, model.progress.value)
        assertNull(model.finished.value)

        // Advancing 91 seconds takes the clock just past the 90 that remained, so the finish has
        // been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        assertEquals(true, model.finished.value)
    }

    @Test
    fun zeroTotalFinishesAtOnceAndNothingStartsWithoutTime() {
        val model = CountDownViewModel()
        model.startTimer(10, 0, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, model.finished.value)
        assertNull(model.timerText.value)

        val idle = CountDownViewModel()
        idle.setTiming(5, 10, TimeUnit.SECONDS)
        idle.start2(0, 10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(idle.timerText.value)
        assertTrue(idle.elapsedTime == 0L && idle.totalTime == 0L)
    }
}
