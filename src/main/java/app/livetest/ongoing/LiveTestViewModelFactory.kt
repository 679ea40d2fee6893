/*
 * Supplies ViewModelProvider with a LiveTestViewModel built from the given Resources, whatever
 * model class is requested.
 */
package app.livetest.ongoing

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LiveTestViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LiveTestViewModel(resources) as T
    }
}
