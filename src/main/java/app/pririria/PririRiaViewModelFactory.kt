package app.pririria

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.ExploreTestSeriesRepo

@Suppress("UNCHECKED_CAST")
class PririRiaViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Returns an PririRiaViewModel whatever class is asked for, each with a new repo built
     * from resources.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PririRiaViewModel( ExploreTestSeriesRepo(resources)) as T
    }
}
