/*
 * Supplies ViewModelProvider with a VideoDownloadViewModel built from the Application and a new
 * SelvoLiaRepo2 on each create call, whatever model class is requested.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.basecourse.ui.VideoDownloadViewModel
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2

class AppViewModelFactory(private val application: Application)  :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (VideoDownloadViewModel(application, SelvoLiaRepo2())) as T
    }
}
