/*
 * Supplies a UriViewModel built with the application for any requested ViewModel class, with an
 * unchecked cast to the requested type.
 */
package factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import zenvedor.UriViewModel

class ApplicationViewModelFactory(
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>) = UriViewModel(application) as T
}
