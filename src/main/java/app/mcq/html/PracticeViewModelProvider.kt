/*
 * Fetches the activity-scoped CytaNoSharedViewModel, creating it through CytaNoViewModelFactory
 * when the activity has none yet.
 */
package app.mcq.html

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

object PracticeViewModelProvider {
    fun obtainViewModel(activity: FragmentActivity): CytaNoSharedViewModel =
        ViewModelProviders.of(activity, CytaNoViewModelFactory(activity))
            .get(CytaNoSharedViewModel::class.java)
}
