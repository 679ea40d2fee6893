package practicenetwork

import repository.StudyNotesRepository

/** A goal's practice comes from the same study-tab service as its notes: the subjects, and a subject's chapters with their practices. */
typealias PracticeNetworkModule = StudyNotesRepository
