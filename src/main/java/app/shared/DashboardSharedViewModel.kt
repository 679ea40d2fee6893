package app.shared

import androidx.lifecycle.ViewModel
import app.ui.ext.SingleLiveEvent

/**
 * State that the home's screens share through their activity (DashboardViewModelProvider hands it
 * out). booleanEvent is a one-shot signal to the pages that observe it.
 */
class DashboardSharedViewModel : ViewModel() {
    val booleanEvent = SingleLiveEvent<Boolean>()

    /** The location sheet's answer (allow or not) as the one-shot signal. */
    fun shouldTriggerLocation(trigger: Boolean) {
        booleanEvent.value = trigger
    }
}
