package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.SelvoLiaApi2
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single

/** The class dashboard's calls: pages of the class leaderboard and their rows. */
class SelvoLiaSelectDashboardRepo(val resources: Resources) : BaseRepository() {

    val service: SelvoLiaApi2 = retrofit.create(SelvoLiaApi2::class.java)

    /** A page of the class's board; type names the board ("leaderboard" or "currentLeaders"). */
    fun getClassLeaderboard(classId: String, type: String, skip: Int, limit: Int): Single<ClassLeaderboard> =
        service.getClassLeaderboard(classId, type, skip, limit, "")

    /** The rows of the board that type names, with the students' names. */
    fun mapLeaderboardItems(board: ClassLeaderboard, type: String): List<ClassLeaderboardItemDetails> {
        val data = board.data ?: return emptyList()
        val students = data.stuMap ?: HashMap()
        return if (type == "currentLeaders") {
            data.currentLeaders.orEmpty().map { ClassLeaderboardItemDetails(it.sid, it.rank, it.marks, students[it.sid]?.name) }
        } else {
            data.leaderboard.orEmpty().map { ClassLeaderboardItemDetails(it.sid, it.rank, it.marks, students[it.sid]?.name) }
        }
    }
}
