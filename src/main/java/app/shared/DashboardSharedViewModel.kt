package app.shared

import androidx.lifecycle.MutableLiveData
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

    /** The points the profile cards add as fields are filled (null until the page sets them). */
    val pointsLiveData = MutableLiveData<Int>()

    private val profileStrength = MutableLiveData<Int>()

    /** The profile's strength in percent, shared by the profile cards row. */
    fun getProfileStrength(): MutableLiveData<Int> = profileStrength
}
