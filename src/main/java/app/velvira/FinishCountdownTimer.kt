/*
 * Waits millisInFuture, then passes the fixed tickValue to the fragment's onCountdownTick once;
 * per-second ticks are ignored.
 */
package app.velvira

import android.os.CountDownTimer

internal class FinishCountdownTimer(
    millisInFuture: Long,
    private val fragment: VelviRaFragment,
    private val tickValue: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        fragment.onCountdownTick(tickValue);
    }
}
