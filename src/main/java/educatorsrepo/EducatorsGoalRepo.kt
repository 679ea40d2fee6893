package educatorsrepo

import app.models.Educator
import educatorsnetwork.EducatorsService

/** The educators of one subject of a goal (all of the goal's with an empty subject id). */
class EducatorsGoalRepo(private val educatorsService: EducatorsService) {

    suspend fun getEducators(goalId: String, subjectId: String): List<Educator> =
        educatorsService.getGoalEducators(goalId, subjectId).map { Educator.from(it) }
}
