package com.dornerio.tbapp.models.questionAnswersPage

/**
 * The question page's load state.
 */
sealed class QAUIState {
    object Loading : QAUIState()
    data class Success(val uiModel: QAUIModel) : QAUIState()
    data class Error(val error: Throwable) : QAUIState()
}
