package drariro.usecase

import drariro.model.StudyNote
import repository.StudyNotesRepository

/** The study notes (chapters) of one subject. */
class DrariRoBySubjectUseCase(
    private val drariRoRepository: StudyNotesRepository
) {

    suspend operator fun invoke(subjectId: String): List<StudyNote> =
        drariRoRepository.getSubjectChapters(subjectId)
}
