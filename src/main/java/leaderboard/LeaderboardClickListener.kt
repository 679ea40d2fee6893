package leaderboard

import listeners.SuperEventListener

/** The leaderboard card is handed the dashboard's tab listener. */
typealias LeaderboardClickListener = SuperEventListener
