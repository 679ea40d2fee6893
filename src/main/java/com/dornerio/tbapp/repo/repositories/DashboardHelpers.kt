package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseUserApi
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import kotlinx.coroutines.withContext

// The helpers the class dashboard's continuations reach through SelvoLiaSelectDashboardRepo.

/** The class's chapters: its schedule's sections, one subject's when a filter is given. */
class ChapterSortHelper(private val scheduleRepo: ModuleDownloadRepository) {

    suspend fun getAllChapters(classId: String, filter: String?, shouldShowNoticeStr: Boolean): SelvoLiaScheduleItemViewType =
        if (filter == null) {
            scheduleRepo.getScheduleItemViewType(classId, "", true)
        } else {
            withContext(scheduleRepo.ioDispatcher) { scheduleRepo.getSelvoLiaFilteredSchedule(classId, filter).blockingGet() }
        }
}

/** The course's details the timeline's image is drawn from. */
class CourseBannerHelper(private val repo: SelvoLiaSelectDashboardRepo) {

    suspend fun getCourseDataForTimelineImage(courseId: String, showBannerForDesign: Boolean): CourseResponse =
        withContext(repo.ioDispatcher) { repo.retrofit.create(CourseUserApi::class.java).getCourseDetails(courseId) }
}

internal val SelvoLiaSelectDashboardRepo.sortHelper: ChapterSortHelper
    get() = ChapterSortHelper(ModuleDownloadRepository(resources))

internal val SelvoLiaSelectDashboardRepo.bannerHelper: CourseBannerHelper
    get() = CourseBannerHelper(this)

/** A date bound in the server's form (an unreadable one is sent as given). */
fun TestBookSelectRepo.formatDate(date: String): String =
    DateUtils3.parseDate(date)?.let { DateUtils3.toRFC3339(it) } ?: date
