/*
 * Fetches a goal's classes for a subject and set of tags, one page at a time, and the tag
 * statistics used to filter them, through a Retrofit service built from the inherited retrofit
 * instance. Each call wraps the service request in safeAsync, awaits it, and returns only the
 * response's data, or null when the awaited result is null.
 */
package app.alvofen

import com.dornerio.tbapp.models.courses.allcourses.Data
import com.dornerio.tbapp.models.tb_super.courses.AllClassesByTagIdsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.network.BaseRepository
import app.network.api.JalvoZaApi

class GoalAllCoursesRepositoryImpl: BaseRepository() {

    private val allCoursesService = retrofit.create(JalvoZaApi::class.java)

    suspend fun getAllClassesByTags(
        goalId:String,
        subjectId: String,
        tagIds: String,
        page: Int
    ):  Data? {
        // The class query also sends the field projection from getFieldsFilter, so the response
        // carries only those class fields.
        return safeAsync {
            allCoursesService.getAllClasses(
                goalId,
                subjectId,
                getFieldsFilter(),
                tagIds,
                page
            )
        }.await()?.data
    }

    suspend fun getAllTagsForClasses(goalId: String, subjectId: String): GoalTagStatsResponse.Data? {
        return safeAsync {
            allCoursesService.getTagStatsForGoal(goalId, subjectId)
        }.await()?.data
    }


    /**
     * JSON projection naming the class fields to return: id, titles, logo, selected classInfo
     * entries and selected classProperties entries.
     */
    private fun getFieldsFilter() =
        """{"classes":{"_id":1,"titles":1,"courseLogo":1,"classInfo":{"classFeature":1,"courseSellingImage":1},"classProperties":{"instructors":1,"languageInfo":1,"languagesTags":1}}}"""
}
