package lorbefen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class LorbeFenViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * Each call builds a new DoubtRepository. The unchecked cast assumes modelClass is
     * LorbeFenViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LorbeFenViewModel(
            DoubtRepository()
        ) as T
    }
}
