package drariro.usecase

import app.calnorel.models.GoalDrariRoData
import com.dornerio.tbapp.network.RequestResult
import goalnetwork.GoalRetrofitSource
import goalpitch.GetGoalSectionPitchImageUseCase
import repository.StudyNotesRepository

/**
 * A goal's study-notes page: the subjects as tabs (the first one selected), the notes banner
 * images and the goal's plans. A failure of any fetch comes back as Error.
 */
class GoalDrariRoListUseCase(
    private val drariRoRepository: StudyNotesRepository,
    private val fetchGoalDetailsUseCase: GoalRetrofitSource,
    private val fetchPitchImageUseCase: GetGoalSectionPitchImageUseCase,
    private val subjectNotesListUseCase: SubjectNotesUseCase
) {

    suspend operator fun invoke(goalId: String): RequestResult<GoalDrariRoData> = try {
        val tags = subjectNotesListUseCase(goalId)
        val images = fetchPitchImageUseCase(goalId)?.metadata
        RequestResult.Success(
            GoalDrariRoData(
                tagStats = tags.mapIndexed { index, tag -> tag.copy(isSelected = index == 0) },
                lightImage = images?.get("study_notes_light") ?: "",
                darkImage = images?.get("study_notes_dark") ?: "",
                goalResponse = fetchGoalDetailsUseCase.getCourseFilter(goalId)
            )
        )
    } catch (e: Exception) {
        RequestResult.Error(e)
    }
}
