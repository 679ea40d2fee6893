/*
 * Each create call builds a GalbeLixViewModel over a new ModuleRepository, and modelClass is not
 * checked before the cast.
 */
package galbelix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ModuleRepository

class GalbeLixViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GalbeLixViewModel(
            ModuleRepository()
        ) as T
}
