package app.download.courses

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2

class DownloadViewModelFactory(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds DownloadViewModel with a new SelvoLiaRepo2, ignoring modelClass;
        // the unchecked cast holds only when DownloadViewModel is requested.
        return DownloadViewModel(application,SelvoLiaRepo2()) as T
    }

}
