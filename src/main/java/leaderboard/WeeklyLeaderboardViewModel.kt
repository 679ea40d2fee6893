package leaderboard

import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import kotlinx.coroutines.flow.StateFlow

/**
 * What the weekly leaderboard card asks of its screen: the countdown text until the board opens,
 * the next page of rows (emptied by the card once it appended them) and whether more can be
 * asked for, and the "view more"/"view less" actions.
 */
interface WeeklyLeaderboardViewModel {
    val textTextLive: StateFlow<String>
    val nextPageLeaders: StateFlow<ArrayList<LeaderboardUiData>>
    val isLeaderboardAvailable: StateFlow<Boolean>
    fun startLeaderboardTimer(endTime: Long)
    fun loadMoreLeaders()
    fun onNextPageLeadersConsumed()
    fun onViewLessClicked(leaders: ArrayList<LeaderboardUiData>)
}
