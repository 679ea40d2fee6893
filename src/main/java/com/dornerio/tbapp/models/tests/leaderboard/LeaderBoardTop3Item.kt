package com.dornerio.tbapp.models.tests.leaderboard

/**
 * The first three rankers of a leaderboard, shown together in one card.
 */
data class LeaderBoardTop3Item(
    val list: List<LeaderBoardRankItem>
)
