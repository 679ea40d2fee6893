package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.network.BaseRepository

/** The daily schedule of the select pages, with the resources its rows read. */
class SelectScheduleRepo(val resources: Resources) : BaseRepository() {

    /**
     * The class's schedule for its cards. Its lesson modules already carry their sub modules as
     * the daily schedule answer sends them, so the schedule is handed on as it is.
     */
    fun addLessonSubModules(schedule: DailyScheduleClass, courseName: String, classId: String?): DailyScheduleClass =
        schedule
}
