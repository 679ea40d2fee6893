/*
 * Supplies Resources to NextActivitiesScheduleViewModel and returns that model whatever modelClass
 * is requested.
 */
package app.schedule

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScheduleViewModelFactory(
    private val resources: Resources,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NextActivitiesScheduleViewModel(resources) as T
    }
}
