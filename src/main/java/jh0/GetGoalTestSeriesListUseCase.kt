package jh0

import app.network.api.LandingPageService
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.network.RequestResult
import goalnetwork.GoalRetrofitSource
import goalpitch.GetGoalSectionPitchImageUseCase
import testseriesmapper.GoalTestSeriesData
import testseriesmapper.GoalTestSeriesDataMapper

/** Loads a goal's test series page: its series, the section's pitch images and the goal's plans. */
class GetGoalTestSeriesListUseCase(
    private val mapper: GoalTestSeriesDataMapper,
    private val purchaseStateUseCase: GoalRetrofitSource,
    private val getGoalSectionPitchImageUseCase: GetGoalSectionPitchImageUseCase
) {
    private val landingPageService: LandingPageService =
        BaseRepository().retrofit.create(LandingPageService::class.java)

    /** Any failure of the three requests is returned as Error rather than thrown. */
    suspend operator fun invoke(goalId: String): RequestResult<GoalTestSeriesData> = try {
        val series = landingPageService.getGoalTestSeries(goalId, "tb_super_study_landing")
        RequestResult.Success(
            mapper.map(series, getGoalSectionPitchImageUseCase(goalId), purchaseStateUseCase.getCourseFilter(goalId))
        )
    } catch (e: Exception) {
        RequestResult.Error(e)
    }
}
