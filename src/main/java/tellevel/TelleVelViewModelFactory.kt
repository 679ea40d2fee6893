package tellevel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class TelleVelViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * A new repository per ViewModel; the cast assumes TelleVelViewModel was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val doubtRepository = DoubtRepository()
        return TelleVelViewModel(doubtRepository) as T
    }
}
