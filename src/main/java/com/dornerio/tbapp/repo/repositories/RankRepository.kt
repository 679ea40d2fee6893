package com.dornerio.tbapp.repo.repositories

import app.network.api.MasterclassApi3
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The class leaderboard of a live class (the entity's summary).
 */
class RankRepository : BaseRepository() {
    private val service = retrofit.create(MasterclassApi3::class.java)

    /**
     * The leaderboard with its rows split: the first three are the top three, the rest the list
     * below them; iAmInTopRankers tells whether the user is among the rows.
     */
    suspend fun getClassLeaderBoard(
        entityId: String,
        classId: String,
        parentType: String,
        lessonId: String
    ): ClassLeaderBoardData? = withContext(ioDispatcher) {
        service.getClassLeaderboardUserData(entityId, classId, parentType, lessonId).data
            ?.also { splitRankers(it, AppPrefs.getUserId()) }
    }

    companion object {
        fun splitRankers(data: ClassLeaderBoardData, userId: String) {
            val rankers = data.leaderboard ?: return
            data.topThreeRankers = rankers.take(3)
            data.topRankers = rankers.drop(3)
            data.iAmInTopRankers = rankers.any { it.sid == userId }
        }
    }
}
