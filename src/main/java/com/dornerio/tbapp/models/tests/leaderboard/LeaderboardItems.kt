package com.dornerio.tbapp.models.tests.leaderboard

/**
 * The rows of a leaderboard answer, tagged with the section (name and id) they were asked for;
 * the tags stay null on a whole-test leaderboard.
 */
class LeaderboardItems : ArrayList<LeaderboardItem>() {
    var sectionName: String? = null
    var id: String? = null
}
