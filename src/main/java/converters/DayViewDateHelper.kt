package converters

import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.Target
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.libs.DateUtils3
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Turns a module of the day's schedule into what the course cards are built from: the module's
 * times and attachments, and the content behind it.
 */
object DayViewDateHelper {

    fun toDashboardBlockModule(module: DailyScheduleClass.ModuleEntity): DashboardBlockModule =
        DashboardBlockModule().apply {
            id = module._id ?: module.id
            name = module.name
            type = module.type
            curTime = module.curTime
            availableFrom = module.availableFrom
            startTime = module.startTime
            endTime = module.endTime
            oldStartTime = module.oldStartTime
            availableForDownload = module.availableForDownload
            resourceUrls = module.resourceUrls
        }

    fun toEntity(module: DailyScheduleClass.ModuleEntity): Entity =
        Entity().apply {
            _id = module._id ?: module.id
            name = module.name
            category = module.category
            courses = module.courses
            target = module.target?.map { Target(it.id, it.isPrimary, it.title) }
            sectionId = module.sectionId
            duration = module.duration
            qCount = module.qCount
            maxM = module.maxM
            stage = module.stage
            isLive = module.isLive
            isLiveCurrently = module.isLiveCurrently
            isBrokenCurrently = module.isStreamBroken
            isExternal = module.isExternal
            external = module.isExternal
            modules = module.modules
            isMajor = module.isMajor
            totalMarks = module.totalMarks
            deadline = module.deadline
        }

    /** The day-view section of a module available from [availableFrom]: its day, as "Jan 05, 2024"; "" without a valid date. */
    fun getSectionName(availableFrom: String?): String = formatDay(availableFrom, "MMM dd, yyyy")

    /** The day key of that section, as "05-01-2024" (the schedule sheet's day keys); "" without a valid date. */
    fun getSectionId(availableFrom: String?): String = formatDay(availableFrom, "dd-MM-yyyy")

    private fun formatDay(availableFrom: String?, pattern: String): String =
        if (DateUtils3.isValidServerDate(availableFrom))
            SimpleDateFormat(pattern, Locale.ENGLISH).format(DateUtils3.parseServerDate(availableFrom))
        else ""
}
