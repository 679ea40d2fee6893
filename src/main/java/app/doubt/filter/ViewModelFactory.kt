/*
 * Builds GlobalFilterViewModel around the given repository and returns it for any class requested,
 * so callers must request only that class.
 */
package app.doubt.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository2

internal class ViewModelFactory(private val repo: DoubtRepository2) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GlobalFilterViewModel(repo) as T
    }
}
