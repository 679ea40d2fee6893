package selvolia

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2

class SelvoLiaViewModelFactory(
        private val application: Application,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; every call builds a new SelvoLiaRepo2, and the unchecked
        // cast fails for any other class.
        return SelvoLiaViewModel(application, SelvoLiaRepo2()) as T
    }
}
