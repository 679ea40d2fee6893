package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.SelvoLiaApi2
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import kotlinx.coroutines.withContext
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.libs.DateUtils2
import java.util.Date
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

    /** The student's progress in the class, which the dashboard's progress cards read. */
    val moduleCache = ClassProgressService()

    private val classRepo by lazy { ModuleDownloadRepository(resources) }

    /** The select dashboard's rows built last; the dismiss actions edit them. */
    private var rows: List<Any> = ArrayList()

    /**
     * A running class's dashboard: its announcements, instalments and blocks of modules (one
     * section row each with the chapter layout).
     */
    suspend fun fetchOngoingDashboard(
        classId: String,
        className: String,
        isLayoutChangeEnabledForChaptering: Boolean,
        isLayoutChangeEnabledForRecorded: Boolean,
        showDemo: Boolean,
        hasOneOnOneService: Boolean
    ): List<Any> = withContext(ioDispatcher) {
        classRepo.getSelvoLiaDashboard(classId, className, isLayoutChangeEnabledForChaptering, null).blockingGet()
            .also { rows = it }
    }

    /** A class that has not started yet (from classFrom): its announcements and instalments. */
    suspend fun fetchUpcomingDashboard(
        classId: String,
        className: String,
        classFrom: String,
        showDemo: Boolean
    ): List<Any> = withContext(ioDispatcher) {
        val list = ArrayList<Any>()
        runCatching { classRepo.getAnnouncements(classId) }.getOrNull()
            ?.takeIf { it.isNotEmpty() }?.let { list.add(AnnouncementList(it)) }
        runCatching { classRepo.getPendingEmi(classId) }.getOrNull()?.let { list.addAll(it) }
        rows = list
        list
    }

    /** The select dashboard without the announcement dismissed. */
    fun refreshAnnouncements(id: String): List<Any> {
        rows = ModuleDownloadRepository.withoutAnnouncement(rows, id)
        return rows
    }

    /** The select dashboard without the instalment (by its id). */
    fun removeInstalmentItems(id: String): List<Any> {
        rows = rows.filterNot { it is InstalmentDetails && it._id == id }
        return rows
    }

    /** Keeps the dismissed announcement out of the list shown: the list without it. */
    suspend fun insertAnnouncementItem(announcementItem: AnnouncementItem, currentList: List<Any>?): List<Any>? =
        currentList?.let { ModuleDownloadRepository.withoutAnnouncement(it, announcementItem.id) }

    /** Today's start and end in the server's form: the bounds of the dashboard's "today" rows. */
    fun getDayStartDate(): String = DateUtils2.formatStartDate(Date())

    fun getDayEndDate(): String = DateUtils2.formatEndDate(Date())

    companion object {
        /** The dashboard's class routes (schedule, announcements, current activity). */
        @JvmStatic
        fun getMainApi(repo: SelvoLiaSelectDashboardRepo): SelvoLiaApi2 = repo.service

        @JvmStatic
        fun getModuleCache(repo: SelvoLiaSelectDashboardRepo): ClassProgressService = repo.moduleCache

        /** Today's classes are asked for whole (no projection). */
        @JvmStatic
        fun getDailyScheduleProjection(repo: SelvoLiaSelectDashboardRepo): String = ""
    }
}
