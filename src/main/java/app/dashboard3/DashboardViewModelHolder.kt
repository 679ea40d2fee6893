/*
 * Fetches the activity-scoped DashboardViewModel. A fresh factory is built on each call, but the
 * provider returns the existing instance for that activity, so the factory only matters on the
 * first request.
 */
package app.dashboard3

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.valtara.AppContextProvider

class DashboardViewModelHolder {
    companion object {
        fun getDashboardViewModel(activity: FragmentActivity, application: AppContextProvider): DashboardViewModel {
            val factory = DashboardViewModelFactory(activity.resources, application)
            return ViewModelProviders.of(activity, factory).get(DashboardViewModel::class.java)
        }
    }

}
