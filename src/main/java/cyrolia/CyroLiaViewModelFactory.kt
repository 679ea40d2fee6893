package cyrolia

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.zalsatix.CyroLiaRepo

/** Makes the saved videos' shared view model over its repository (which formats with [resources]). */
class CyroLiaViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CyroLiaSharedViewModel(CyroLiaRepo(resources)) as T
}
