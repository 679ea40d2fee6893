package listeners

import leaderboard.WeeklyLeaderboardViewModel

/** The dashboard's actions on its weekly leaderboard card, under the name its row holder uses. */
typealias SuperActionListener = WeeklyLeaderboardViewModel
