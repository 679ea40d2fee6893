package com.dornerio.tbapp.repo.repositories

import app.network.api.MasterclassSeriesApi
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.network.BaseRepository

/** The side requests of the select pages: the masterclass super groups and lessons. */
class AuxiliaryRepo : BaseRepository() {

    private val service: MasterclassSeriesApi = retrofit.create(MasterclassSeriesApi::class.java)

    /** The masterclass super groups of the paid (or free) classes. */
    suspend fun getSuperGroups(paid: Boolean, clientType: Boolean): List<MCSuperGroup> =
        service.getSuperGroups(clientType, if (paid) "paid" else "free").details?.superGroups.orEmpty()

    /** The masterclass lessons of the courses in tags ("" for all), of the lesson types in status. */
    suspend fun getLessons(tags: String, status: String, isSkillCourse: Boolean): LessonsModel =
        service.getLessonsByCourseId(tags, status, isSkillCourse = isSkillCourse)
}
