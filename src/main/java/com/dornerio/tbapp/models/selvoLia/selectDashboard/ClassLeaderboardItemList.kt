package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The class dashboard's leaderboard row: the first rows of the all-time (leaderboard) and the last
 * seven days' (currentLeaderboard) boards and each board's full length. settingAdapter is true until
 * a holder has taken the row in.
 */
class ClassLeaderboardItemList(
    val classId: String,
    val leaderboardLength: Int,
    val currentLeaderboardLength: Int,
    val leaderboard: MutableList<ClassLeaderboardItemDetails>,
    val currentLeaderboard: MutableList<ClassLeaderboardItemDetails>,
    val defaultShimmerLoadingItemCount: Int = 5
) {
    var settingAdapter: Boolean = true
}
