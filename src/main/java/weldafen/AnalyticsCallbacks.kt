package weldafen

import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import kotlinx.coroutines.flow.StateFlow

/** What the dashboard's analytics cards ask of their screen: the weekly leaderboard's pages. */
interface AnalyticsCallbacks {
    val noLeaderboardUsersReadOnly: StateFlow<Boolean>
    val leaderboardUsersReadOnly: StateFlow<ArrayList<LeaderboardUiData>>
    fun saveItems()
    fun showLeaderboard()
    fun loadNextLeaderboardUsers()
}
