package allcourses.usecases

import app.obredex.landing2.SuperCommonRepo
import tags.TagStatsModel

/**
 * A goal's course tags in one course language, as the page's filter tabs (none selected).
 */
class CoachingMapper(private val superCommonRepo: SuperCommonRepo) {

    suspend fun fetchTags(langId: String, goalId: String): MutableList<TagStatsModel>? =
        superCommonRepo.getCourseTagsByLanguage(langId, goalId)
            ?.map { TagStatsModel(title = it.titles ?: "", id = it.id ?: "") }
            ?.toMutableList()
}
