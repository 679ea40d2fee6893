/*
 * Suspends for questionTimer milliseconds, then calls setPipEnabled(false) on the passed fragment.
 */
package app.coursevideo

import kotlinx.coroutines.delay

internal suspend fun CourseVideoFragment.freezeButton(questionTimer: Long, context: CourseVideoFragment) {
    delay(questionTimer)
    context.setPipEnabled(false)
}
