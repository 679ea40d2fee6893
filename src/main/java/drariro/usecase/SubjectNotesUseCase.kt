package drariro.usecase

import repository.StudyNotesRepository
import tags.TagStatsModel

/** The subjects of a goal's study notes, as the page's tabs. */
class SubjectNotesUseCase(
    private val drariRoRepository: StudyNotesRepository
) {

    suspend operator fun invoke(goalId: String): List<TagStatsModel> =
        drariRoRepository.getNoteSubjects(goalId).map {
            TagStatsModel(title = it.properties?.title ?: "", id = it.id)
        }
}
