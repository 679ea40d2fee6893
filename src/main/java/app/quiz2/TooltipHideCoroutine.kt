/*
 * Suspends for five seconds, then sets the given view to GONE.
 */
package app.quiz2

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun hideAfterDelay(view: View) {
    delay(5_000)
    view.visibility = View.GONE
}
