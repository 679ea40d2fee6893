/*
 * Builds DashboardViewModel instances for the lifecycle ViewModelProvider from a repository made
 * from the given Resources and the provider's tbApplication.
 */
package app.dashboard3

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.DashboardRepository
import app.valtara.AppContextProvider

class DashboardViewModelFactory constructor(
    private val resources: Resources,
    private var application: AppContextProvider
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The repository is created once per factory, so every view model from this factory shares it.
     */
    private val resourceHelper: DashboardRepository = DashboardRepository(resources)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a DashboardViewModel whatever modelClass asks for, so the unchecked cast holds
        // only for DashboardViewModel requests.
        return DashboardViewModel(
            resourceHelper,
            application.tbApplication
        ) as T
    }
}
