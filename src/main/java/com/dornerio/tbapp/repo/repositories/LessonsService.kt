package com.dornerio.tbapp.repo.repositories

import app.network.api.MasterclassSeriesApi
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

    /** Adds the past classes that the last list kept behind its "view more" row. */
    fun fillCategories(items: ArrayList<Any>) {
        items.addAll(morePastLessons)
        morePastLessons = emptyList()
    }

    private fun toItems(upcoming: LessonsModel, past: LessonsModel): MutableList<Any> {
        val items = mutableListOf<Any>()
        if (upcoming.details.lessons.isNotEmpty()) items.add(upcoming.details)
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
