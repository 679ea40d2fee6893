/*
 * Runs a one-second Android countdown that, on each tick, writes the formatted remaining time into
 * a shared Compose text state and, on finish, sets the millis state back to the validity value.
 */
package talsalia.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import app.ui.util.DimensionUtils

class CouponCountdownTimer(
    private val timerText: MutableState<String>,
    private val countdownMillis: MutableState<Long>,
    private val validity: Long,
    duration: Long
): CountDownTimer(duration, 1000L) {
    override fun onFinish() {
        setCountdownMillis(countdownMillis, validity)
    }

    override fun onTick(millisUntilFinished: Long) {
        setTimerText(timerText, DimensionUtils.formatRemainingTime(millisUntilFinished))
    }
}
