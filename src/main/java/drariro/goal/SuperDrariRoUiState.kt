/*
 * Chapter-list screen state; the defaults mean loading with no notes yet.
 */
package drariro.goal

import drariro.model.StudyNote

data class SuperDrariRoUiState(
    val isLoading: Boolean = true,
    val drariRo: List<StudyNote>? = null,
)
