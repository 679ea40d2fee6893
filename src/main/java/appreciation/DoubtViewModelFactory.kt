/*
 * Builds a DoubtViewModel with a new DoubtRepository for ViewModelProvider and casts it to the
 * requested type.
 */
package appreciation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class DoubtViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DoubtViewModel(
            DoubtRepository()
        ) as T
    }
}
