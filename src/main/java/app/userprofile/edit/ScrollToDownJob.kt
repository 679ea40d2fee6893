/*
 * Waits 300 ms in the caller's coroutine, then moves the scroll position 1000 pixels further down.
 * ScrollState clamps that value to its maximum.
 */
package app.userprofile.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.ScrollState

private class ScrollToDownJob(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) {
    suspend fun run() {
        delay(300)
        // The scroll runs in a separate coroutine, so run returns without waiting for it to
        // finish.
        scope.launch {
            scrollState.scrollTo(scrollState.value + 1000)
        }
    }
}
