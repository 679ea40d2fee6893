/*
 * Builds a PassesViewModel backed by a new PassesRepo made from the given Resources, whatever view
 * model class is requested.
 */
package app.viewholders

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.PassesRepo

class PassesViewModelFactory(private var resources: Resources): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PassesViewModel(PassesRepo(resources)) as T
    }
}
