package com.dornerio.tbapp.models.liveClassPolling.summary

import com.dornerio.tbapp.models.liveClassPolling.leaderboard.Leaderboard

/**
 * One row of a class leaderboard: the "leaderboard" and "rankers" lists carry the same keys (cc,
 * image, name, sid, tt) as Leaderboard, so it is that class.
 */
typealias Ranker = Leaderboard
