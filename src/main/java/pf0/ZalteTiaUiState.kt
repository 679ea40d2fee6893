package pf0

import nf0.ZalteTiaUiModel

/** The super-coaching tab beside the free lesson: its pitch once loaded. */
data class ZalteTiaUiState(
    val loading: Boolean = false,
    val coachingUiModel: ZalteTiaUiModel? = null,
    val errorMessage: String? = null,
)
