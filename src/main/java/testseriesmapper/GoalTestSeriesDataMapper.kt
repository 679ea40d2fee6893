package testseriesmapper

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetGoalTestSeriesResponse
import goaldata.GoalCourseFilter
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import goalpitch.GoalSectionPitchImages

/** A goal's test series page: its series, the section's pitch images and the goal's plans. */
data class GoalTestSeriesData(
    val testSeries: List<TestSeries> = emptyList(),
    val pitchImageUrl: String = "",
    val pitchImageLightUrl: String = "",
    val coursesFilter: GoalCourseFilter? = null
)

class GoalTestSeriesDataMapper {

    /** Missing series give an empty list and missing images empty addresses. */
    fun map(
        response: GetGoalTestSeriesResponse,
        images: GoalSectionPitchImages?,
        plans: GoalCourseFilter?
    ): GoalTestSeriesData = GoalTestSeriesData(
        testSeries = response.data.testSeries.orEmpty(),
        pitchImageUrl = images?.metadata?.get("test_series_dark") ?: "",
        pitchImageLightUrl = images?.metadata?.get("test_series_light") ?: "",
        coursesFilter = plans
    )
}
