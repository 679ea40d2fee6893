package allcourses.usecases

import app.alvofen.GoalAllCoursesRepositoryImpl
import app.coaching.config.CoachingConfig
import com.dornerio.tbapp.models.courses.allcourses.Data
import supercourses.model.CourseItem

/**
 * One page of a goal's courses of one tag (an empty tag id gives all courses) in one course
 * language; offset is the position of the page's first course.
 */
class CoachingUseCase(
    private val repo: GoalAllCoursesRepositoryImpl,
    private val coachingConfig: CoachingConfig
) {

    suspend fun fetchCourses(tagId: String, goalId: String, langId: String, offset: Int = 0): List<CourseItem> =
        repo.getAllClassesByTags(goalId, langId, tagId, offset).toCourseItems().take(coachingConfig.pageSize)
}

/** The listed classes as course rows; a class without an id is left out. */
internal fun Data?.toCourseItems(): List<CourseItem> =
    this?.classes.orEmpty().filter { !it.id.isNullOrEmpty() }.map { course ->
        CourseItem(
            id = course.id,
            title = course.titles ?: course.title ?: "",
            logo = course.courseLogo ?: "",
            languageInfo = course.classProperties?.languageInfo ?: ""
        )
    }
