/*
 * Goal list state: loading, loaded with its page model, or failed with a Throwable.
 */
package app.calnorel

import app.calnorel.models.GoalDrariRoData

sealed class GoalDrariRoListState {

    object Loading : GoalDrariRoListState()

    data class Data(val goalDrariRoListPageModel: GoalDrariRoData) : GoalDrariRoListState()

    data class Error(val error: Throwable) : GoalDrariRoListState()
}
