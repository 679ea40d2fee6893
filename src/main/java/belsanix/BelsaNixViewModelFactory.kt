/*
 * Supplies BelsaNixViewModel to ViewModelProvider, with a repository built from the given
 * Resources.
 */
package belsanix

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.BelsaNixRepository

class BelsaNixViewModelFactory(
    private val context: Context,
    private val resources: Resources
): ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always builds a BelsaNixViewModel cast to T, so this factory must
     * only be asked for that class.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return  BelsaNixViewModel(context, BelsaNixRepository(resources)) as T
    }
}
