package weldafen

import kotlinx.coroutines.flow.StateFlow

/** A countdown until the weekly leaderboard opens, and its text. */
interface CountDownTimerViewModel {
    val leaderboardTimerTextReadOnly: StateFlow<String>
    fun startLeaderboardTimer(endTime: Long)
}
