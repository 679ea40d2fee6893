package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.liveData
import app.network.api.LessonApi
import app.network.api.MasterclassSeriesApi
import app.network.api.VelviRaApiService
import com.dornerio.tbapp.models.velviRa.OfflineLessonsPostBody
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.network.BaseRepository
import okhttp3.RequestBody

/**
 * The masterclass series screen's data: the categories (super groups), and a category's or a
 * purchased goal's classes as the screen lists them: the live and upcoming ones as one strip,
 * then the past ones, of which the first PAST_SHOWN are shown with a "view more" row that
 * fillCategories later replaces with the rest.
 */
class LessonsService(private val isSkillCourse: Boolean = false) : BaseRepository() {

    private val service = getRetrofit().create(MasterclassSeriesApi::class.java)

    /** The past classes behind the last list's "view more" row. */
    private var morePastLessons: List<Lesson> = emptyList()

    suspend fun getCategories(isPurchased: Boolean, purchaseType: String): List<MCSuperGroup>? =
        service.getSuperGroups(isPurchased, purchaseType).details?.superGroups

    suspend fun getAllSeriesList(superGroupId: String): MutableList<Any> = listOf(
        service.getLessonsBySuperGroupId(superGroupId, UPCOMING, isForYou = false, isSkillCourse = isSkillCourse),
        service.getLessonsBySuperGroupId(superGroupId, PAST, isForYou = false, isSkillCourse = isSkillCourse)
    ).let { (upcoming, past) -> toItems(upcoming, past) }

    suspend fun getAllSeriesListSuperPurchased(goalId: String): MutableList<Any> = listOf(
        service.getLessonsByGoalId(goalId, UPCOMING, isSkillCourse = isSkillCourse),
        service.getLessonsByGoalId(goalId, PAST, isSkillCourse = isSkillCourse)
    ).let { (upcoming, past) -> toItems(upcoming, past) }

    suspend fun setReminder(body: RequestBody?): RemindMeModel? = service.createReminder(body)

    suspend fun remindMe(body: RequestBody?): RemindMeModel? = setReminder(body)

    /**
     * A super group's classes of a status ("live,upcoming"), page by page from skip, as the select
     * screen's class strip shows them (the service sorts them itself; sort asks for nothing more).
     */
    @Suppress("UNUSED_PARAMETER")
    fun getFenmeRa(status: String, skip: Int, superGroupId: String?, sort: Boolean, isSkillCourse: Boolean): LiveData<PagingData<Any>> =
        Pager(PagingConfig(pageSize = 10, enablePlaceholders = false), skip, {
            object : PagingSource<Int, Any>() {
                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
                    val from = params.key ?: skip
                    val lessons: List<Any> = service.getLessonsBySuperGroupId(
                        superGroupId.orEmpty(), status, from, isForYou = false, limit = params.loadSize,
                        isSkillCourse = isSkillCourse
                    ).details.lessons
                    LoadResult.Page(lessons, null, if (lessons.size < params.loadSize) null else from + lessons.size)
                } catch (e: Exception) {
                    LoadResult.Error(e)
                }

                override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
            }
        }).liveData

    /** A course's classes of a status ("live,upcoming", "past"), from skip, at most limit of them. */
    suspend fun getLessons(courseId: String, lessonType: String, skip: Int, limit: Int): LessonsModel =
        service.getLessonsByCourseId(courseId, lessonType, skip, limit, isSkillCourse = isSkillCourse)

    /** An exam's (target's) classes of a status ("upcoming,live"), from skip, at most limit of them. */
    suspend fun getMasterclassLessons(targetId: String, lessonType: String, skip: Int, limit: Int, isSkillCourse: Boolean): LessonsModel =
        service.getLessonsByTargetId(targetId, lessonType, skip, limit, isSkillCourse = isSkillCourse)

    /**
     * An exam's (target's) classes as the exam screen lists them under its strip of live and upcoming
     * ones (ExamScreenRepo adds that): the past ones with a "view more" row for the rest (putLessons adds those).
     */
    suspend fun getLessons(targetId: String?): MutableList<Any> =
        toItems(null, service.getLessonsByTargetId(targetId.orEmpty(), PAST, isSkillCourse = isSkillCourse))

    /** Adds the past classes kept behind the last list's "view more" row, at most limit of them. */
    fun putLessons(putIn: MutableList<Any>, limit: Int? = null) {
        val added = if (limit == null) morePastLessons else morePastLessons.take(limit)
        putIn.addAll(added)
        morePastLessons = morePastLessons.drop(added.size)
    }

    /** A lesson of an entity that is not a course (parentType, parentId), such as a promotional one. */
    suspend fun getLessonDetailsForNonCourse(lessonId: String, lesson: String, parentType: String, parentId: String) =
        getRetrofit().create(LessonApi::class.java).getCheckForNonCourseEntities(lessonId, lesson, parentType, parentId)

    private val sellingApi by lazy { getRetrofit().create(VelviRaApiService::class.java) }

    suspend fun getRecordedLessonShareUrl(lessonId: String) = sellingApi.getRecordedLessonShareUrl(lessonId)

    suspend fun getChapterShareLink(id: String, apiUrl: String) = sellingApi.getChapterShareLink(apiUrl, id)

    suspend fun getChapterVideoDetail(videoId: String) = sellingApi.getChapterVideoDetail(videoId)

    suspend fun getOfflineLessonsMetaData(postBody: OfflineLessonsPostBody, url: String) =
        sellingApi.getOfflineLessonsMetaData(url, postBody)

    /** Adds the past classes that the last list kept behind its "view more" row. */
    fun fillCategories(items: ArrayList<Any>) {
        items.addAll(morePastLessons)
        morePastLessons = emptyList()
    }

    private fun toItems(upcoming: LessonsModel?, past: LessonsModel): MutableList<Any> {
        val items = mutableListOf<Any>()
        if (upcoming != null && upcoming.details.lessons.isNotEmpty()) items.add(upcoming.details)
        val pastLessons = past.details.lessons
        items.addAll(pastLessons.take(PAST_SHOWN))
        morePastLessons = pastLessons.drop(PAST_SHOWN)
        if (morePastLessons.isNotEmpty()) items.add(ViewMoreModel())
        return items
    }

    private companion object {
        const val UPCOMING = "live,upcoming"
        const val PAST = "past"
        const val PAST_SHOWN = 3
    }
}
