package app.nordarel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.TargetRepository

/**
 * modelClass is ignored: every create builds a new TargetRepository and returns an
 * NordaRelViewModel cast to T.
 */
class NordaRelViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    @SuppressWarnings("unchecked")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NordaRelViewModel(
            nordaRelRepo = TargetRepository(resources)
        ) as T
}
