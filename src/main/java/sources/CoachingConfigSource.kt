package sources

import app.coaching.config.CoachingConfig
import com.dornerio.tbapp.repo.repositories.CourseListApi

/** The course lists with their page size, as the educator page's builder hands them. */
class CoachingConfigSource(
    val courseListApi: CourseListApi,
    val config: CoachingConfig,
)
