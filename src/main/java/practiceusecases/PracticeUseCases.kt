package practiceusecases

import com.dornerio.tbapp.network.RequestResult
import drariro.usecase.SubjectNotesUseCase
import goalnetwork.GoalRetrofitSource
import goalpitch.GetGoalSectionPitchImageUseCase
import practicemodel.GoalPracticeListPageModel
import repository.StudyNotesRepository

/** The subjects of a goal, as the practice page's tabs. */
typealias PracticeSubjectsUseCase = SubjectNotesUseCase

/**
 * A goal's practice page: the subjects as tabs (the first one selected), the practice banner
 * images and the goal's plans. A failure of any fetch comes back as Error.
 */
class PracticeUseCases(
    private val practiceNetworkModule: StudyNotesRepository,
    private val fetchGoalDetailsUseCase: GoalRetrofitSource,
    private val fetchPitchImageUseCase: GetGoalSectionPitchImageUseCase,
    private val practiceSubjectsUseCase: PracticeSubjectsUseCase
) {

    suspend operator fun invoke(goalId: String): RequestResult<GoalPracticeListPageModel> = try {
        val tags = practiceSubjectsUseCase(goalId)
        val images = fetchPitchImageUseCase(goalId)?.metadata
        RequestResult.Success(
            GoalPracticeListPageModel(
                tagStatsList = tags.mapIndexed { index, tag -> tag.copy(isSelected = index == 0) },
                lightThemeImage = images?.get("practice_light") ?: "",
                darkThemeImage = images?.get("practice_dark") ?: "",
                courseFilter = fetchGoalDetailsUseCase.getCourseFilter(goalId)
            )
        )
    } catch (e: Exception) {
        RequestResult.Error(e)
    }
}
