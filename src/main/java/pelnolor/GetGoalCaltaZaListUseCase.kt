/*
 * Builds the series list screen data for one user id by calling the tag repository, the course
 * filter source and the pitch image lookup one after another. Their results are merged into one
 * GoalCaltaZaListData wrapped as Success, and any exception from these calls becomes Error.
 */
package pelnolor

import com.dornerio.tbapp.network.RequestResult
import tags.TagStatsModel
import goalpitch.GetGoalSectionPitchImageUseCase
import goalnetwork.GoalRetrofitSource
import ng0.GoalCaltaZaListRepoImpl
import liveseriesmodel.GoalCaltaZaListData

class GetGoalCaltaZaListUseCase(
    private val goalCaltaZaListRepo: GoalCaltaZaListRepoImpl,
    private val purchaseStateUseCase: GoalRetrofitSource,
    private val getGoalSectionPitchImageUseCase: GetGoalSectionPitchImageUseCase
) {
    private var stepIndex = -1

    suspend fun fetchSeriesList(
        firebaseId: String,
    ): RequestResult<GoalCaltaZaListData> {
        return try {
            RequestResult.Loading<GoalCaltaZaListData>(GoalCaltaZaListData())
            val seriesList = goalCaltaZaListRepo.getAllTagsForClasses(firebaseId)

            val courses = purchaseStateUseCase.getCourseFilter(firebaseId)
            val images = getGoalSectionPitchImageUseCase.invoke(firebaseId)
            // A missing metadata map or a missing dark or light key leaves that image URL as an
            // empty string.
            RequestResult.Success(
                GoalCaltaZaListData(
                    courseImageUrl = images?.metadata?.get("live_series_dark") ?: "",
                    courseImageLightUrl = images?.metadata?.get("live_series_light") ?: "",
                    seriesList =
                    seriesList?.masterClassSeries?.map {
                        // If any series has a null title or id, the not-null assertion throws
                        // here, and the catch below returns Error for the whole list.
                        TagStatsModel(
                            title = it.titles!!,
                            id = it.id!!
                        )
                    },
                    coursesFilter = courses
                )
            )
        } catch (e: Exception) {
            // Errors are returned instead of thrown, so callers branch on the result type.
            RequestResult.Error(e)

        }
    }


}
