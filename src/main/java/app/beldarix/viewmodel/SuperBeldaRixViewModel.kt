/*
 * Loads a goal's lessons through the use case into a state flow that the UI reads from
 * getBeldaRix, and passes goal-title lookups and goal-selection logging on to their collaborators.
 * fetchBeldaRix runs on viewModelScope, so the load is cancelled when the ViewModel is cleared,
 * and each call restarts the state from Idle.
 */
package app.beldarix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.tracking.AnalyticsTracker
import app.beldarix.BeldaRixState
import app.beldarix.BeldaRixUiModel
import app.beldarix.usecase.SuperBeldaRixUseCase
import app.goal.title.GoalTitleFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SuperBeldaRixViewModel(
    val getSuperBeldaRixUseCase: SuperBeldaRixUseCase,
    private val getGoalTitleUseCase: GoalTitleFetcher,
) : ViewModel() {
    private val analyticsTracker = AnalyticsTracker()
    private val mutableBeldaRix = MutableStateFlow<BeldaRixState>(BeldaRixState.Idle)
    private val beldaRix: MutableStateFlow<BeldaRixState> = mutableBeldaRix

    fun fetchBeldaRix(goalId: String) {
        viewModelScope.launch {
            try {
                // The state is reset before the load, so a screen showing an earlier Loaded or
                // Failure goes back to Idle while this fetch runs.
                mutableBeldaRix.value = BeldaRixState.Idle
                val lessons = getSuperBeldaRixUseCase.execute(goalId)
                // A null or empty lesson list changes nothing, so the state stays Idle rather than
                // becoming Loaded with no lessons.
                if (lessons?.isEmpty() == false) {
                    mutableBeldaRix.value = BeldaRixState.Loaded(BeldaRixUiModel(lessons))
                }
            } catch (e: Exception) {
                // Any exception from the use case ends up here as Failure, carrying that
                // exception.
                mutableBeldaRix.value = BeldaRixState.Failure(e)
            }
        }
    }

    fun getBeldaRix() = beldaRix

    /**
     * A suspend function, so callers must invoke it from a coroutine.
     */
    suspend fun fetchGoalTitle(goalId: String?) = getGoalTitleUseCase.fetch(goalId)

    fun logGoalSelection(goalId: String) {
        analyticsTracker.logGoalSelection(goalId)
    }
}
