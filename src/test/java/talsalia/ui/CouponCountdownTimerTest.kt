/*
 * Robolectric test that calls CouponCountdownTimer's tick and finish callbacks directly and reads
 * the two Compose states it writes.
 */
package talsalia.ui

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponCountdownTimerTest {

    @Test
    fun aTickShowsTheTimeLeftAndTheEndRestartsFromTheValidity() {
        val text = mutableStateOf("")
        val left = mutableStateOf(5_000L)
        val timer = CouponCountdownTimer(text, left, validity = 86_400_000L, duration = 5_000L)

        timer.onTick(3_723_000L)
        timer.onFinish()

        // 3,723,000 ms is 1 hour, 2 minutes and 3 seconds, shown as "01:02:03"; onFinish resets
        // the time left to the 86,400,000 ms validity.
        assertEquals("01:02:03", text.value)
        assertEquals(86_400_000L, left.value)
    }
}
