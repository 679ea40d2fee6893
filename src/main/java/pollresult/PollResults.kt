package pollresult

import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

/**
 * How the user did on a poll question: the status text and icon, the user's name, and for
 * multi-answer questions the right prompts and the share of right answers.
 */
data class LivePollStatus(
    val status: Int,
    val userName: String?,
    val icon: Int,
    val maco: List<Int?>? = null,
    val percentage: String? = null
)

/** The class leaderboard shown under a poll result, with the user's own rank line. */
data class LeaderboardData(
    val showMyInfo: Boolean = true,
    val ranks: List<Ranker>? = null,
    val checkUrl: String? = null,
    val showWrong: Int? = null,
    val rank: String? = null,
    val isCorrect: Boolean? = null,
    val name: String? = null,
    val userImage: String? = null
)

/** An option question's result: the options (with their share), the status and the leaderboard. */
data class LivePollQuestionResult(
    val options: List<Option>,
    val status: LivePollStatus? = null,
    val leaderboard: LeaderboardData? = null
)

/** A numerical question's result: the right answer, the shares of right and wrong answers. */
data class LivePollResultWithStats(
    val correct: Double? = null,
    val percentage: Double? = null,
    val percentages: Map<String, Double>? = null,
    val status: LivePollStatus? = null,
    val leaderboard: LeaderboardData? = null
)
