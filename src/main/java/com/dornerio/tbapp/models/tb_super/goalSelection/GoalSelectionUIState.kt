package com.dornerio.tbapp.models.tb_super.goalSelection

/** The goal selection page's state: loading, its model, or what went wrong. */
sealed class GoalSelectionUIState {
    object Loading : GoalSelectionUIState()
    data class Success(val uiModel: GoalSelectionUIModel) : GoalSelectionUIState()
    data class Error(val error: Throwable) : GoalSelectionUIState()
}
