package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.LessonApi
import com.dornerio.tbapp.network.BaseRepository

/** A lesson's modules as the course video screen lists them under the playing class. */
class LessonsRepo(val resources: Resources) : BaseRepository() {

    private val lessonApi: LessonApi by lazy { retrofit.create(LessonApi::class.java) }

    /** The lesson's modules, and whether the student set a reminder for the lesson. */
    class LessonModules(val moduleList: List<Any>, val reminderFlag: Boolean?)

    /**
     * The modules of the lesson in its masterclass series (parentType names the parent's kind);
     * null when the server has no such lesson.
     */
    suspend fun getLessonModules(lessonId: String, masterclassId: String, parentType: String): LessonModules? {
        val lesson = lessonApi.getCheckForNonCourseEntities(lessonId, lessonId, parentType, masterclassId)
            .body()?.data?.lesson ?: return null
        return LessonModules(lesson.modules.orEmpty(), lesson.reminderFlag)
    }
}
