/*
 * Builds an UnpurchasedModuleListViewModel backed by a ModuleListRepo made from the given
 * Resources, whatever class is requested, and casts it to the requested type.
 */
package unnamed

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.android.modulelist.ModuleListRepo

class UnpurchasedModuleListViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UnpurchasedModuleListViewModel(ModuleListRepo(resources)) as T
    }
}
