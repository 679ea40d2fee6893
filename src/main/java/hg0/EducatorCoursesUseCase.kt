package hg0

import app.coaching.config.CoachingConfig
import com.dornerio.tbapp.repo.repositories.CourseListApi

/** An educator's other courses as the free-lesson pages list them. */
class EducatorCoursesUseCase(
    private val courseListApi: CourseListApi,
    private val coachingConfig: CoachingConfig
) {

    /** One page of the educator's courses under the goal; null when the answer has no classes. */
    suspend fun getEducatorCourses(
        educatorId: String,
        goalId: String,
        skip: String,
        query: String,
        projectionParam: String
    ): List<EducatorCourse>? =
        courseListApi.getEducatorCourses(educatorId, goalId, skip, coachingConfig.pageSize, query, projectionParam)
            .data?.classes?.map {
                EducatorCourse(
                    id = it.id,
                    title = it.titles ?: it.title.orEmpty(),
                    thumbnail = it.courseLogo,
                    subtitle = it.coachingName,
                    tag = it.classProperties?.languagesTags?.firstOrNull()?.title
                )
            }
}

/** A course card's text: its title, picture, educator (coaching) name and first language tag. */
data class EducatorCourse(
    val id: String,
    val title: String,
    val thumbnail: String?,
    val subtitle: String?,
    val tag: String?
)
