package app.coursevideo

import kotlinx.coroutines.delay

internal suspend fun CourseVideoFragment.connectionBack(context: CourseVideoFragment) {
    context.handleConnectionBack()
    // Give the connection a moment before refreshing the player
    delay(2000)
    // Skipped if the coroutine is cancelled during the two-second wait.
    context.refreshPlayerState()
}
